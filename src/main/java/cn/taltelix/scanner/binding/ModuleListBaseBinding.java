/*
 * Exposes one RecyclerView, moduleList, as a final field set only through the constructor.
 */
package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ModuleListBaseBinding extends ViewDataBinding {
    public final RecyclerView moduleList;

    protected ModuleListBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView moduleList) {
        super(bindingComponent, view, localFieldCount);
        this.moduleList = moduleList;
    }
}
