/*
 * Builds the finished page image. composeSourceBitmaps draws the cropped sources onto a white page
 * of the target size, each scaled to the chosen card type's size relative to an A4 sheet.
 * renderWatermarkedBitmap then applies the selected OpenCV filter and tiles rotated watermark text
 * over the result. The coroutine wrapper does all of this synchronously on the calling thread
 * before it returns.
 */
package cn.taltelix.scanner.ui.edit;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.taltelix.scanner.bean.BitmapEditParameter;
import cn.taltelix.scanner.bean.BitmapRotateData;
import cn.taltelix.scanner.bean.WaterMarkParameter;
import cn.taltelix.scanner.ui.MainActivity;
import cn.taltelix.scanner.ui.camera.size.CardSizes;
import cn.taltelix.scanner.util.OpenCvFilter;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.fensario.baselibrary.base.BaseViewModel;

import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImageEditViewModel extends BaseViewModel {

    public ImageEditViewModel(Application application) {
        super(application);
    }

    /**
     * Scales the card's real size into the target page's pixel space. The scale is the larger of
     * the two target-to-A4 ratios, and both card dimensions are multiplied by it, so a card keeps
     * its size relative to an A4 page.
     */
    private final Float[] computeScaledSize(int cardType, int targetBitmapWidth, int targetBitmapHeight) {
        Float[] a4SheetSizeArray = CardSizes.instance.cardSizeInPixels(this.getApplication(), CardSizes.instance.getA4Sheet());
        // coerceAtLeast returns the larger value. For example, a 2000x2900 target against an A4 of
        // 1000x1414 pixels gives ratios 2.0 and about 2.05, so the scale is about 2.05.
        float scale = RangesKt.coerceAtLeast(targetBitmapWidth / a4SheetSizeArray[0], targetBitmapHeight / a4SheetSizeArray[1]);
        Float [] preTargetCardSize;
        // Card types 2 to 9 each pick a specific document size; any other value, including 0 and
        // 1, falls back to the ID card size.
        switch (cardType) {
            case 2:
                preTargetCardSize = CardSizes.instance.getHouseholdRegister();
                break;
            case 3:
                preTargetCardSize = CardSizes.instance.getHouseholdRegisterPages();
                break;
            case 4:
                preTargetCardSize = CardSizes.instance.getPassport();
                break;
            case 5:
                preTargetCardSize = CardSizes.instance.getDrivingLicence();
                break;
            case 6:
                preTargetCardSize = CardSizes.instance.getVehicleLicence();
                break;
            case 7:
                preTargetCardSize = CardSizes.instance.getBankCard();
                break;
            case 8:
                preTargetCardSize = CardSizes.instance.getPropertyDeed();
                break;
            case 9:
                preTargetCardSize = CardSizes.instance.getBusinessLicence();
                break;
            default:
                preTargetCardSize = CardSizes.instance.getIdCard();
                break;
        }

        Float[] targetCardSize = CardSizes.instance.cardSizeInPixels(this.getApplication(), preTargetCardSize);
        return new Float[]{targetCardSize[0] * scale, targetCardSize[1] * scale};
    }


    /**
     * Composes, filters and watermarks the page, then hands the bitmap to the coroutine machinery.
     * The parameter supplies the crop sources, the filter type and an optional watermark.
     */
    public final Object renderWatermarkedBitmap(int targetBitmapWidth, int targetBitmapHeight, BitmapEditParameter parameter, int cardType, Continuation<? super Bitmap> completion) {
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(completion));
        Bitmap bitmap = this.composeSourceBitmaps(targetBitmapWidth, targetBitmapHeight, parameter.getCropSourceBitmaps(), cardType);
        // Filtering happens only once OpenCV is loaded. Filter types 1 to 4 each call one
        // OpenCvFilter routine with the composed bitmap, and any other type leaves the bitmap
        // unfiltered.
        if (MainActivity.Companion.isOpenCvLoaded()) {
            switch (parameter.getFilterType()) {
                case 1: {
                    OpenCvFilter.INSTANCE.sharpen(bitmap);
                    break;
                }
                case 2: {
                    OpenCvFilter.INSTANCE.enhance(bitmap);
                    break;
                }
                case 3: {
                    OpenCvFilter.INSTANCE.binarize(bitmap);
                    break;
                }
                case 4: {
                    OpenCvFilter.INSTANCE.denoise(bitmap);
                    break;
                }

            }
        }
        // The canvas draws straight into the composed bitmap, so the watermark becomes part of the
        // returned image.
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        WaterMarkParameter watermark = parameter.getWaterMarkParameter();
        // With no watermark parameter, the bitmap is returned after filtering only.
        if (watermark != null) {
            paint.setColor(watermark.getWaterMarkColor());
            // The watermark size is given in sp and converted to pixels, so the text follows the
            // device's font scaling.
            paint.setTextSize(SizeUtils.sp2px(watermark.getWaterMarkSize()));

            Rect bounds = new Rect();
            // This first save gives each restore in the drawing loop an unrotated state to return
            // to.
            canvas.save();

            paint.getTextBounds(watermark.getWaterMarkText(), 0, watermark.getWaterMarkText().length(), bounds);

            int textWidth = (int) (paint.measureText(watermark.getWaterMarkText()));

            int minY = -(int) (bitmap.getHeight() * Math.sin(-30D));
            int maxY = (int) (bitmap.getWidth() * Math.sin(-30D)) + bitmap.getHeight();
            int textHeight = SizeUtils.dp2px(50.0F);
            // Columns are spaced by the text width plus a 50dp gap, and rows by 50dp. For example,
            // 200px text on a device where 50dp is 150px gives columns every 350px and rows every
            // 150px, starting at row 150.
            int step = textWidth + SizeUtils.dp2px(50.0F);
            IntProgression rowProgression = RangesKt.step(new IntRange(textHeight, maxY), textHeight);
            int row = rowProgression.getFirst();
            int lastRow = rowProgression.getLast();
            int rowStep = rowProgression.getStep();

            // tile the rotated text row by row, column by column
            if (rowStep >= 0 ? row <= lastRow : row >= lastRow) {
                // The guard above and the break on lastRow reproduce a Kotlin progression loop. An
                // empty row range, where maxY is below the first row, draws nothing; otherwise the
                // loop stops exactly on the progression's last value.
                while (true) {
                    IntIterator columnIterator = RangesKt.step(new IntRange(minY, bitmap.getWidth()), step).iterator();
                    while (columnIterator.hasNext()) {
                        int column = columnIterator.nextInt();
                        // Rotating, drawing, then restoring and saving again keeps every word at
                        // -30 degrees. Without the restore, the rotations would add up with each
                        // word drawn.
                        canvas.rotate(-30.0F);
                        canvas.drawText(watermark.getWaterMarkText(), (float) column, (float) row, paint);
                        canvas.restore();
                        canvas.save();
                    }

                    if (row == lastRow) {
                        break;
                    }
                    row += rowStep;
                }
            }
        }

        // The continuation is resumed before getOrThrow, so the result is already set. getOrThrow
        // therefore returns the bitmap rather than the suspend marker, and the caller gets it at
        // once.
        safeContinuation.resumeWith(bitmap);
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result;
    }

    /**
     * 合成图片
     */
    public final Bitmap composeSourceBitmaps(int targetBitmapWidth, int targetBitmapHeight, ArrayList<BitmapRotateData> sourceBitmaps, int cardType) {
        // The page always has the full target size and starts white, so any area no card covers
        // stays white.
        Bitmap newBitmap = Bitmap.createBitmap(targetBitmapWidth, targetBitmapHeight, Bitmap.Config.ARGB_8888);
        newBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fewer than two sources counts as the single layout. With an empty list the loop draws
        // nothing, and a blank white page is returned.
        boolean isSingleBitmap = sourceBitmaps.size() < 2;

        canvas.save();
        Float[] targetCardSize = computeScaledSize(cardType, targetBitmapWidth, targetBitmapHeight);
        LogUtils.i("target bitmap width= " + targetCardSize[0] + ", height:" + targetCardSize[1]);
        Iterator<BitmapRotateData> iterator = sourceBitmaps.iterator();

        int index = 0;
        while (iterator.hasNext()) {
            BitmapRotateData rotateData = iterator.next();
            index++;

            Bitmap sourceBitmap = rotateData.getBitmap();
            // A source without an in-memory bitmap is loaded from its stored path.
            if (sourceBitmap == null) {
                sourceBitmap = ImageUtils.getBitmap(rotateData.getBitmapPath());
            }
            Bitmap targetBitmap = ImageUtils.scale(sourceBitmap, (int) targetCardSize[0].floatValue(), (int) targetCardSize[1].floatValue());

            // A single card is centred on both axes; for example, a 600x400 card on a 1000x1400
            // page lands at (200, 500).
            if (isSingleBitmap) {
                canvas.drawBitmap(targetBitmap, (targetBitmapWidth - targetCardSize[0]) / 2f, (targetBitmapHeight - targetCardSize[1]) / 2f, paint);
            } else {
                // Two cards are stacked with a gap of a quarter of the leftover height, and the
                // pair is centred vertically. For example, page height 1000 and card height 300
                // give a gap of 100, the first card at y 150 and the second at 150 + 300 + 100 =
                // 550.
                float blank = (targetBitmapHeight - targetCardSize[1] * 2) / 4;
                // Every source after the first is drawn at the lower position.
                if (index > 1) {
                    canvas.drawBitmap(targetBitmap, (targetBitmapWidth - targetCardSize[0]) / 2f, (targetBitmapHeight - (targetCardSize[1] * 2 + blank)) / 2f + targetCardSize[1] + blank, paint);
                } else {
                    canvas.drawBitmap(targetBitmap, (targetBitmapWidth - targetCardSize[0]) / 2f, (targetBitmapHeight - (targetCardSize[1] * 2 + blank)) / 2f, paint);
                }
            }
            // The scaled bitmap is recycled right after drawing, because its pixels are already on
            // the page.
            targetBitmap.recycle();
            // Restoring and then saving resets the canvas state before the next source.
            canvas.restore();
            canvas.save();
        }

        return newBitmap;
    }
}
