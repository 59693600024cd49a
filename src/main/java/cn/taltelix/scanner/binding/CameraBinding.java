/*
 * Exposes the camera screen's views as final fields: an AutoFitSurfaceView, a capture button,
 * overlays, a close icon, a TabLayout, a CameraMenuView and a next button. It holds no rebind
 * logic and no included bindings. A subclass supplies every view through the constructor, whose
 * parameter order differs from the order the fields are declared in.
 */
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

public abstract class CameraBinding extends ViewDataBinding {
    public final ImageButton captureButton;
    public final LinearLayout buttonBar;
    public final RelativeLayout bottomLayout;
    public final CameraMenuView cameraMenu;
    public final AutoFitSurfaceView mCameraView;
    public final ImageView imageSuccessOverlay;
    public final ImageView imgChoice;
    public final ImageView ivClose;
    public final TabLayout listModule;
    public final TextView btnNext;
    public final RelativeLayout layoutOverlay;

    /**
     * imgChoice and ivClose are both ImageViews, and layoutOverlay and bottomLayout are both
     * RelativeLayouts, so arguments swapped within either pair still compile and fill the wrong
     * fields.
     */
    protected CameraBinding(Object bindingComponent, View view, int localFieldCount, TextView btnNext, ImageButton captureButton, ImageView imageSuccessOverlay, ImageView imgChoice, ImageView ivClose, LinearLayout buttonBar, RelativeLayout layoutOverlay, RelativeLayout bottomLayout, TabLayout listModule, CameraMenuView cameraMenu, AutoFitSurfaceView mCameraView) {
        // localFieldCount comes from the subclass and sets how many observed fields the base class
        // tracks.
        super(bindingComponent, view, localFieldCount);
        this.btnNext = btnNext;
        this.captureButton = captureButton;
        this.imageSuccessOverlay = imageSuccessOverlay;
        this.imgChoice = imgChoice;
        this.ivClose = ivClose;
        this.buttonBar = buttonBar;
        this.layoutOverlay = layoutOverlay;
        this.bottomLayout = bottomLayout;
        this.listModule = listModule;
        this.cameraMenu = cameraMenu;
        this.mCameraView = mCameraView;
    }
}
