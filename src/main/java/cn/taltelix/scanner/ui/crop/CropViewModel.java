/*
 * Backs the crop screen. It decodes an image file on a worker thread, applies an OpenCV filter
 * picked by an integer type, and posts the bitmap to observers. A second job runs corner detection
 * on a given bitmap and posts the found points. Each job emits the shared string event on the
 * caller's thread before starting, and posts the dismiss event from the worker, so observers can
 * show a dialog for the span of the work.
 */
package cn.taltelix.scanner.ui.crop;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import androidx.databinding.ObservableField;

import cn.taltelix.scanner.util.OpenCvFilter;

import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

import me.pqpo.smartcropperlib.SmartCropper;

public final class CropViewModel extends BaseViewModel {

    private ObservableField<Boolean> loading = new ObservableField<>();
    /**
     * Starts as FALSE, while loading starts with no value at all.
     */
    private ObservableField<Boolean> processing = new ObservableField<>(Boolean.FALSE);
    private SingleLiveEvent<Bitmap> bitmap = new SingleLiveEvent<>();
    private SingleLiveEvent<Point[]> corners = new SingleLiveEvent<>();

    public CropViewModel(Application application) {
        super(application);
    }

    public final ObservableField<Boolean> getLoading() {
        return loading;
    }

    public final ObservableField<Boolean> getProcessing() {
        return processing;
    }

    public final SingleLiveEvent<Bitmap> getBitmap() {
        return bitmap;
    }

    public final SingleLiveEvent<Point[]> getCorners() {
        return corners;
    }

    public final void loadBitmap(final int type, final String bitmapPath) {
        SingleLiveEvent<String> showDialogEvent = getEvents().getStringEvent();
        if (showDialogEvent != null) {
            showDialogEvent.emit();
        }
        // Kotlin's thread helper with start=true runs the block at once on a new non-daemon thread
        // with default priority, and the lambda returns Unit to satisfy its Kotlin signature.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            //1,解析并处理图片
            Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
            // Types 12 and 14 share the binarize filter, and any type outside 10 to 14 leaves the
            // decoded bitmap unfiltered.
            switch (type) {
                case 10:
                    OpenCvFilter.INSTANCE.sharpen(bitmap);
                    break;
                case 11:
                    OpenCvFilter.INSTANCE.enhance(bitmap);
                    break;
                case 12:
                case 14:
                    OpenCvFilter.INSTANCE.binarize(bitmap);
                    break;
                case 13:
                    OpenCvFilter.INSTANCE.denoise(bitmap);
                    break;
            }

            //2.初始化视图
            this.bitmap.postValue(bitmap);
            // The bitmap is posted first and the dismiss event second, both with postValue because
            // this code runs off the main thread.
            SingleLiveEvent<Void> dismissDialogEvent = getEvents().getDismissEvent();
            if (dismissDialogEvent != null) {
                dismissDialogEvent.postValue(null);
            }
            return Unit.INSTANCE;
        });
    }

    public final void detectCorners(final Bitmap bitmap) {
        SingleLiveEvent<String> showDialogEvent = getEvents().getStringEvent();
        if (showDialogEvent != null) {
            showDialogEvent.emit();
        }
        // SmartCropper.scan runs on this worker thread, so detection never blocks the caller.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            //1.检测边缘
            Point[] corners = SmartCropper.scan(bitmap);

            //2.重置状态
            SingleLiveEvent<Void> dismissDialogEvent = getEvents().getDismissEvent();
            if (dismissDialogEvent != null) {
                dismissDialogEvent.postValue(null);
            }
            // Unlike loadBitmap, the dismiss event here is posted before the result.
            this.corners.postValue(corners);
            return Unit.INSTANCE;
        });
    }
}
