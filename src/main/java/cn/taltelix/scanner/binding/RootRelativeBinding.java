/*
 * Exposes only the root RelativeLayout of a layout, as a final field set once through the
 * constructor.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RootRelativeBinding extends ViewDataBinding {
    public final RelativeLayout root;

    protected RootRelativeBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout root) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }
}
