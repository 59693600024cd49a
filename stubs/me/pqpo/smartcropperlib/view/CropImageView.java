// Stand-in for SmartCropper's crop view (not served): the image with a draggable four-corner frame, cropped with OpenCV.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class CropImageView extends ImageView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pointRadius;
    private final float touchRadius;
    private Point[] cropPoints;
    private boolean autoScanEnable = true;
    private boolean showGuideLine = true;
    private int dragIndex = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pointRadius = 8 * density;
        touchRadius = 24 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xFF00C6FF);
        guidePaint.setStrokeWidth(density);
        guidePaint.setColor(0x9900C6FF);
        pointFillPaint.setColor(Color.WHITE);
    }

    public void setAutoScanEnable(boolean autoScanEnable) {
        this.autoScanEnable = autoScanEnable;
    }

    public void setShowGuideLine(boolean showGuideLine) {
        this.showGuideLine = showGuideLine;
        invalidate();
    }

    public void setPointFillColor(int color) {
        pointFillPaint.setColor(color);
        invalidate();
    }

    /** Corners in bitmap pixels: left-top, right-top, right-bottom, left-bottom; null shows no frame. */
    public void setCropPoints(Point[] cropPoints) {
        this.cropPoints = cropPoints;
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** Shows the bitmap framed by its detected page when auto-scan is on, else by its whole area. */
    public void setImageToCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
        setCropPoints(autoScanEnable ? SmartCropper.scan(bitmap) : fullImgPoints());
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public void setFullImgCrop() {
        setCropPoints(fullImgPoints());
    }

    private Point[] fullImgPoints() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /** The framed part of the bitmap, straightened to a rectangle; the whole bitmap when there is no frame. */
    public Bitmap crop() {
        Bitmap bitmap = getBitmap();
        Point[] p = cropPoints != null ? cropPoints : fullImgPoints();
        int width = (int) Math.round(Math.max(distance(p[0], p[1]), distance(p[3], p[2])));
        int height = (int) Math.round(Math.max(distance(p[0], p[3]), distance(p[1], p[2])));
        OpenCVLoader.initDebug();
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);
        MatOfPoint2f from = new MatOfPoint2f(cvPoint(p[0]), cvPoint(p[1]), cvPoint(p[2]), cvPoint(p[3]));
        MatOfPoint2f to = new MatOfPoint2f(new org.opencv.core.Point(0, 0), new org.opencv.core.Point(width, 0),
                new org.opencv.core.Point(width, height), new org.opencv.core.Point(0, height));
        Mat transform = Imgproc.getPerspectiveTransform(from, to);
        Mat dst = new Mat();
        Imgproc.warpPerspective(src, dst, transform, new Size(width, height));
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dst, cropped);
        src.release();
        transform.release();
        dst.release();
        return cropped;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    private static org.opencv.core.Point cvPoint(Point p) {
        return new org.opencv.core.Point(p.x, p.y);
    }

    /** Bitmap pixels to view pixels, as the view draws its drawable. */
    private Matrix bitmapToView() {
        Rect bounds = getDrawable().getBounds();
        Bitmap bitmap = getBitmap();
        Matrix matrix = new Matrix();
        matrix.setScale(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        matrix.postConcat(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    private float[] viewPoints() {
        float[] xy = new float[8];
        for (int i = 0; i < 4; i++) {
            xy[2 * i] = cropPoints[i].x;
            xy[2 * i + 1] = cropPoints[i].y;
        }
        bitmapToView().mapPoints(xy);
        return xy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null || getBitmap() == null) {
            return;
        }
        float[] xy = viewPoints();
        Path path = new Path();
        path.moveTo(xy[0], xy[1]);
        for (int i = 2; i < 8; i += 2) {
            path.lineTo(xy[i], xy[i + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        if (showGuideLine) {
            // Thirds of the frame: across from the left edge to the right, down from the top edge to the bottom.
            for (int i = 1; i < 3; i++) {
                drawGuide(canvas, xy, 0, 3, 1, 2, i / 3f);
                drawGuide(canvas, xy, 0, 1, 3, 2, i / 3f);
            }
        }
        for (int i = 0; i < 8; i += 2) {
            canvas.drawCircle(xy[i], xy[i + 1], pointRadius, pointFillPaint);
            canvas.drawCircle(xy[i], xy[i + 1], pointRadius, linePaint);
        }
    }

    /** A line from t along edge a-b to t along edge c-d. */
    private void drawGuide(Canvas canvas, float[] xy, int a, int b, int c, int d, float t) {
        canvas.drawLine(xy[2 * a] + (xy[2 * b] - xy[2 * a]) * t, xy[2 * a + 1] + (xy[2 * b + 1] - xy[2 * a + 1]) * t,
                xy[2 * c] + (xy[2 * d] - xy[2 * c]) * t, xy[2 * c + 1] + (xy[2 * d + 1] - xy[2 * c + 1]) * t, guidePaint);
    }

    /** Drags the corner nearest the touch, mapping the finger back to bitmap pixels. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null || getBitmap() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] xy = viewPoints();
                float nearest = touchRadius;
                dragIndex = -1;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(xy[2 * i] - event.getX(), xy[2 * i + 1] - event.getY());
                    if (d <= nearest) {
                        nearest = d;
                        dragIndex = i;
                    }
                }
                if (dragIndex >= 0 && getParent() != null) {
                    // Keeps a pager from taking the drag as a page swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex < 0) {
                    return false;
                }
                Matrix inverse = new Matrix();
                bitmapToView().invert(inverse);
                float[] p = {event.getX(), event.getY()};
                inverse.mapPoints(p);
                Bitmap bitmap = getBitmap();
                cropPoints[dragIndex].set(Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0]))),
                        Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1]))));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragged = dragIndex >= 0;
                dragIndex = -1;
                return dragged;
            default:
                return dragIndex >= 0;
        }
    }
}
