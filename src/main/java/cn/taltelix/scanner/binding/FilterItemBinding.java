/*
 * Holds an icon view and a name view plus a protected FilterTypeData that a subclass can bind into
 * them; the data field is not set here, so it starts null.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.bean.FilterTypeData;

public abstract class FilterItemBinding extends ViewDataBinding {
    public final ImageView icon;
    protected FilterTypeData mFilterType;
    public final TextView name;

    protected FilterItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, TextView name) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.name = name;
    }
}
