package cn.taltelix.scanner.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that keeps the aspect ratio of the camera preview, filling its bounds and cropping
 * the side that overflows.
 */
public class AutoFitSurfaceView extends SurfaceView {
    /**
     * Zero means no ratio has been set yet; onMeasure then keeps the offered size.
     */
    private float aspectRatio = 0f;

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        // Height must be nonzero, since float division by zero gives Infinity or NaN. For example,
        // 1920x1080 gives about 1.778.
        aspectRatio = (float) width / height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == 0f || width == 0 || height == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        // The preview comes in landscape; on a portrait screen its ratio is inverted.
        float ratio = width < height ? 1f / aspectRatio : aspectRatio;
        if (width < height * ratio) {
            setMeasuredDimension(Math.round(height * ratio), height);
        } else {
            setMeasuredDimension(width, Math.round(width / ratio));
        }
    }
}
