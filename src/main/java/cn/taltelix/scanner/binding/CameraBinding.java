package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.ui.camera.AutoFitSurfaceView;
import cn.taltelix.scanner.ui.camera.CameraMenuView;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the camera screen: top bar, preview surface, mode tabs, menu and bottom controls.
 */
public abstract class CameraBinding extends ViewDataBinding {
    public final ImageButton captureButton;
    public final LinearLayout buttonBar;
    public final RelativeLayout bottomLayout;
    public final CameraMenuView cameraMenu;
    public final AutoFitSurfaceView mCameraView;
    public final ImageView imageSuccessOverlay;
    public final ImageView imgChoice;
    public final ImageView icon3;
    public final TabLayout listModule;
    public final TextView btnNext;
    public final RelativeLayout layoutOverlay;

    /**
     * Views arrive in this exact order from the subclass; keep constructor and caller in step when
     * the layout changes.
     */
    protected CameraBinding(Object obj, View view, int i, TextView textView, ImageButton imageButton, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TabLayout tabLayout, CameraMenuView cameraMenuView, AutoFitSurfaceView autoFitSurfaceView) {
        super(obj, view, i);
        this.btnNext = textView;
        this.captureButton = imageButton;
        this.imageSuccessOverlay = imageView;
        this.imgChoice = imageView2;
        this.icon3 = imageView3;
        this.buttonBar = linearLayout;
        this.layoutOverlay = relativeLayout;
        this.bottomLayout = relativeLayout2;
        this.listModule = tabLayout;
        // Custom views are stored as their own classes, so the layout must declare exactly these
        // types.
        this.cameraMenu = cameraMenuView;
        this.mCameraView = autoFitSurfaceView;
    }
}
