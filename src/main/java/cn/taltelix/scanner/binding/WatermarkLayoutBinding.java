/*
 * Holds typed references to a watermark layout: a radio group, a relative layout container, and
 * default and custom text views. A subclass passes the views it has found to the protected
 * constructor, which stores each one in a final field after handing the binding component, root
 * and observable count to ViewDataBinding.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WatermarkLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup watermarkTypeGroup;
    @NonNull
    public final RelativeLayout layoutWatermark;
    @NonNull
    public final TextView watermarkCustom;
    @NonNull
    public final TextView watermarkDefault;
    protected WatermarkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup watermarkTypeGroup
        , RelativeLayout layoutWatermark
        , TextView watermarkCustom
        , TextView watermarkDefault
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.watermarkTypeGroup = watermarkTypeGroup;
        this.layoutWatermark = layoutWatermark;
        this.watermarkCustom = watermarkCustom;
        this.watermarkDefault = watermarkDefault;
    }

}
