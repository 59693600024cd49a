/*
 * Builds the flash menu overlay. The constructor inflates the menu layout, adds its root as a
 * child, and wires the toggle switch and the four flash-mode buttons to their listeners. The mode
 * listeners reach this view's camera controller through the static getCameraController accessor on
 * each click. A click before setCameraController still updates the menu and the stored preference
 * but changes no camera.
 */
package cn.taltelix.scanner.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.FlashMenuBinding;
import cn.taltelix.scanner.ui.camera.size.CameraController;

public final class CameraMenuView extends RelativeLayout {
    private CameraController cameraController;

    public CameraMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The root is inflated against a throwaway RelativeLayout with attach set to false, so it
        // gets layout params of that parent type; addView then attaches it to this view.
        FlashMenuBinding flashMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.include_camera_menu_view, new RelativeLayout(getContext()), false);
        addView(flashMenuBinding.getRoot());
        flashMenuBinding.flashSwitch.setOnCheckedChangeListener(new FlashToggleListener(flashMenuBinding));
        flashMenuBinding.flashOff.setOnClickListener(new FlashOffListener(this, flashMenuBinding));
        flashMenuBinding.flashOn.setOnClickListener(new FlashOnListener(this, flashMenuBinding));
        flashMenuBinding.flashAuto.setOnClickListener(new FlashAutoListener(this, flashMenuBinding));
        flashMenuBinding.flashTorch.setOnClickListener(new FlashTorchListener(this, flashMenuBinding));
    }

    /**
     * Used by the flash listeners; returns null until setCameraController is called.
     */
    public static final CameraController getCameraController(CameraMenuView cameraMenuView) {
        return cameraMenuView.cameraController;
    }

    /**
     * Listeners read the field on every click rather than keeping their own copy, so a controller
     * set or replaced later takes effect on the next tap.
     */
    public final void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }
}
