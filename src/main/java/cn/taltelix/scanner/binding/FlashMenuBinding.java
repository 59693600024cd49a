package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the flash controls: a toggle, an icon and one text option per flash mode.
 */
public abstract class FlashMenuBinding extends ViewDataBinding {
    public final TextView flashTorch;
    public final TextView flashAuto;
    public final ImageView flashIcon;
    public final LinearLayout flashMenu;
    public final TextView flashOff;
    public final TextView flashOn;
    public final CheckBox flashSwitch;

    /**
     * Argument order is fixed by the subclass call, not by field order; reordering the parameters
     * silently swaps views.
     */
    protected FlashMenuBinding(Object obj, View view, int i, ImageView imageView, CheckBox checkBox, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout) {
        super(obj, view, i);
        this.flashIcon = imageView;
        this.flashSwitch = checkBox;
        this.flashTorch = textView;
        this.flashAuto = textView2;
        this.flashOff = textView3;
        this.flashOn = textView4;
        this.flashMenu = linearLayout;
    }
}
