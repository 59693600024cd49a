/*
 * Shows a list through one data-binding layout: each row is inflated from layoutId, and binding
 * writes the row's item into the layout variable variableId. An optional ItemListener picks a
 * click view inside each row. Clicks and long clicks on that view go through ItemClickWrapper and
 * ItemLongClickWrapper. A click also records the row as selected and refreshes the list, so onBind
 * can style the selected row. setItems replaces the whole list and refreshes every row.
 */
package com.fensario.baselibrary.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DataBindingAdapter<T> extends BaseAdapter<T, BaseViewHolder> {
    private int layoutId;
    private int variableId;
    private ItemListener<T> itemListener;

    /**
     * Adapter position of the last clicked row; -1 matches no position, so no row starts out
     * selected.
     */
    private int selectedPosition = -1;

    /**
     * If findClickView returns null for a row, that row gets no click listeners and no onBind
     * call.
     */
    public static interface ItemListener<T> {
        void onItemClick(int position, T item);

        void onItemLongClick(int position, T item);

        View findClickView(ViewDataBinding binding);

        void onBind(ViewDataBinding binding, boolean selected, T item);
    }

    public DataBindingAdapter(Context context, int layoutId, int variableId) {
        super(context);
        Intrinsics.checkNotNull(context);
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public DataBindingAdapter(Context context, int layoutId, int variableId, ItemListener<T> onItemViewClick) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onItemViewClick, "onItemViewClick");
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.itemListener = onItemViewClick;
    }

    // Used by the click listener to remember the clicked item as selected
    public static final void setSelectedPosition(DataBindingAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getBinding().setVariable(this.variableId, getItems().get(i));
        // Applies the new item to the views now rather than on a later frame, so a recycled row
        // holds the right values before it is drawn.
        holder.getBinding().executePendingBindings();
        ItemListener<T> listener = this.itemListener;
        if (listener != null) {
            View clickView = listener.findClickView(holder.getBinding());
            if (clickView != null) {
                // The wrappers keep this bind's position i; because a click calls
                // notifyDataSetChanged, visible rows are bound again and get fresh wrappers.
                clickView.setOnClickListener(new ItemClickWrapper(listener, this, holder, i));
                clickView.setOnLongClickListener(new ItemLongClickWrapper(listener, this, holder, i));

                // selected is true only for the row whose position equals selectedPosition; for
                // example, after a click on row 2, only row 2's bind gets true.
                listener.onBind(holder.getBinding(), i == selectedPosition, this.getItems().get(i));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNull(parent);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "binding");
        return new BaseViewHolder(viewDataBinding);
    }

    /**
     * A null list leaves the current items in place but still refreshes every row.
     */
    public void setItems(List<? extends T> list) {
        if (list != null) {
            getItems().clear();
            getItems().addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Supplies empty click, long-click and bind handlers, so a subclass has to write only
     * findClickView.
     */
    public static abstract class DefaultItemListener<T> implements ItemListener<T> {

        public DefaultItemListener() {
        }

        @Override
        public void onItemClick(int position, T item) {

        }

        @Override
        public void onItemLongClick(int position, T item) {

        }

        @Override
        public void onBind(ViewDataBinding binding, boolean activated, T item) {
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }
}
