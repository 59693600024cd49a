/*
 * Adds fixed spacing around each RecyclerView item by reporting the four constructor values, in
 * pixels, as that item's offsets.
 */
package com.fensario.baselibrary.base.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int left, right, top, bottom;

    /**
     * 设置item的上下左右的间距的大小
     */
    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two items side by side each get their own left and right offsets; for example, left 8
        // and right 8 leave 16 pixels between them.
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
        // 横向间距
        if (parent.getChildAdapterPosition(view) == 0) {
            // 第一个的right为
            outRect.right = right;
        }
    }
}
