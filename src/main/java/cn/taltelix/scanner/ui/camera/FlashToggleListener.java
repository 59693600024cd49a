/*
 * Swaps between the expanded flash menu and the single flash icon as the switch changes: checked
 * shows the menu and hides the icon, and unchecked does the reverse, so exactly one of the two is
 * visible after each change.
 */
package cn.taltelix.scanner.ui.camera;

import android.view.View;
import android.widget.CompoundButton;

import cn.taltelix.scanner.binding.FlashMenuBinding;

final class FlashToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FlashMenuBinding binding;

    FlashToggleListener(FlashMenuBinding flashMenuBinding) {
        this.binding = flashMenuBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.binding.flashMenu.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        this.binding.flashIcon.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }
}
