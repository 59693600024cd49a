/*
 * Holds a list of items for a RecyclerView and leaves row creation and binding to subclasses. The
 * framework's create and bind calls pass straight to onCreateItemViewHolder and onBindItem. The
 * item count and lookups read the same list, which subclasses fill through getItems.
 */
package com.fensario.baselibrary.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Context context;
    /**
     * Assigned only in the constructor, so the reference returned by getItems stays valid, and
     * subclasses change the list's contents in place.
     */
    private ArrayList<T> items;

    public BaseAdapter(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        context = mContext;
        items = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<T> getItems() {
        return this.items;
    }

    /**
     * An index outside the list is caught and gives null instead of throwing; for example, index 5
     * on a 3-item list returns null.
     */
    public final T getItem(int i) {
        try {
            return getItems().get(i);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        onBindItem(vh, i);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return onCreateItemViewHolder(viewGroup, i);
    }

    public abstract void onBindItem(VH vh, int i);

    public abstract VH onCreateItemViewHolder(ViewGroup viewGroup, int i);
}
