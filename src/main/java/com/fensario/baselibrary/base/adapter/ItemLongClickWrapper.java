/*
 * Sends a long click on a row's click view to the item listener, with the item at the bind-time
 * position; the selection is not changed.
 */
package com.fensario.baselibrary.base.adapter;

import android.view.View;

final class ItemLongClickWrapper implements View.OnLongClickListener {
        final DataBindingAdapter.ItemListener listener;
        final DataBindingAdapter adapter;
        final int position;

        ItemLongClickWrapper(DataBindingAdapter.ItemListener listener, DataBindingAdapter mAdapter, BaseViewHolder holder, int index) {
            this.listener = listener;
            this.adapter = mAdapter;
            this.position = index;
        }

        @Override
        public final boolean onLongClick(View v) {
            listener.onItemLongClick(position, adapter.getItems().get(position));
            // Returning true consumes the long press, so the view does not also fire a normal
            // click for it.
            return true;
        }
    }
