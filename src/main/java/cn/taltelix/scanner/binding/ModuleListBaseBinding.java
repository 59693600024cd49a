package cn.taltelix.scanner.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a screen that shows one module list.
 */
public abstract class ModuleListBaseBinding extends ViewDataBinding {
    public final RecyclerView moduleList;

    protected ModuleListBaseBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.moduleList = recyclerView;
    }
}
