/*
 * Handles the torch button. It sets the controller's flash mode to torch when a controller is
 * present, shows the torch drawable on the toggle, closes the menu, keeps the flash icon visible
 * and stores the choice under the flash-mode preference.
 */
package cn.taltelix.scanner.ui.camera;

import android.view.View;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.FlashMenuBinding;
import cn.taltelix.scanner.ui.camera.size.CameraController;
import cn.taltelix.scanner.util.PrefsUtil;

final class FlashTorchListener implements View.OnClickListener {
    final FlashMenuBinding binding;
    final CameraMenuView menuView;

    FlashTorchListener(CameraMenuView cameraMenuView, FlashMenuBinding flashMenuBinding) {
        this.menuView = cameraMenuView;
        this.binding = flashMenuBinding;
    }

    @Override
    public final void onClick(View view) {
        CameraController cameraController = CameraMenuView.getCameraController(this.menuView);
        if (cameraController != null) {
            cameraController.setFlashMode("torch");
        }
        this.binding.flashSwitch.setBackgroundResource(R.drawable.ic_vector_flash_torch);
        // The callback to FlashToggleListener runs only if the switch was checked, so the explicit
        // VISIBLE call below covers the case where it was already unchecked.
        this.binding.flashSwitch.setChecked(false);
        this.binding.flashIcon.setVisibility(View.VISIBLE);
        PrefsUtil.putValue("pref_flash_mode", "torch");
    }
}
