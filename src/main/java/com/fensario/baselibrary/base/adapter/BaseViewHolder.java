/*
 * Keeps the data binding of one inflated list row so adapters can set its variables later; the
 * binding's root view becomes the holder's item view.
 */
package com.fensario.baselibrary.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class BaseViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final ViewDataBinding getBinding() {
        return this.binding;
    }
}
