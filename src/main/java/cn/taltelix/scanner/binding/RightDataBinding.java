/*
 * Binding base with no view fields that holds a bindable RightData for a subclass to read. The
 * constructor only forwards ViewDataBinding's setup.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.bean.RightData;

public abstract class RightDataBinding extends ViewDataBinding {

    @Bindable
    protected RightData rightData;
    protected RightDataBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
