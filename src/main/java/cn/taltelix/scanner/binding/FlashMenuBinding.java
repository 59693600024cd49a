/*
 * Exposes the flash menu's views: an icon, a switch check box, four text options and the menu
 * container. The fields are final and set once from constructor arguments. Because four of them
 * are TextViews, a subclass must pass those in parameter order: flashTorch, flashAuto, flashOff,
 * then flashOn.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlashMenuBinding extends ViewDataBinding {
    public final TextView flashTorch;
    public final TextView flashAuto;
    public final ImageView flashIcon;
    public final LinearLayout flashMenu;
    public final TextView flashOff;
    public final TextView flashOn;
    public final CheckBox flashSwitch;

    protected FlashMenuBinding(Object bindingComponent, View view, int localFieldCount, ImageView flashIcon, CheckBox flashSwitch, TextView flashTorch, TextView flashAuto, TextView flashOff, TextView flashOn, LinearLayout flashMenu) {
        super(bindingComponent, view, localFieldCount);
        this.flashIcon = flashIcon;
        this.flashSwitch = flashSwitch;
        this.flashTorch = flashTorch;
        this.flashAuto = flashAuto;
        this.flashOff = flashOff;
        this.flashOn = flashOn;
        this.flashMenu = flashMenu;
    }
}
