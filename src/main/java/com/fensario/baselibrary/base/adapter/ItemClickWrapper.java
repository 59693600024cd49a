/*
 * Sends a click on a row's click view to the item listener, with the position and item captured at
 * bind time. It then marks that position as selected and refreshes the whole list, so the selected
 * styling moves to the new row.
 */
package com.fensario.baselibrary.base.adapter;

import android.view.View;

final class ItemClickWrapper implements View.OnClickListener {
        final DataBindingAdapter.ItemListener listener;
        final DataBindingAdapter adapter;
        final int position;

        ItemClickWrapper(DataBindingAdapter.ItemListener listener, DataBindingAdapter mAdapter, BaseViewHolder holder, int index) {
            this.listener = listener;
            this.adapter = mAdapter;
            this.position = index;
        }

        @Override
        public final void onClick(View v) {
            listener.onItemClick(position, adapter.getItems().get(position));
            DataBindingAdapter.setSelectedPosition(adapter, position);
            adapter.notifyDataSetChanged();
        }
    }
