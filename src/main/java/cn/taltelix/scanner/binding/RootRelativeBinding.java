package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only referenced view is its root RelativeLayout.
 */
public abstract class RootRelativeBinding extends ViewDataBinding {
    public final RelativeLayout root;

    protected RootRelativeBinding(Object obj, View view, int i, RelativeLayout relativeLayout) {
        super(obj, view, i);
        this.root = relativeLayout;
    }
}
