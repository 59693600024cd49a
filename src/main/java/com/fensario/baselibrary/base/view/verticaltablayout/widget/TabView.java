package com.fensario.baselibrary.base.view.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a VerticalTabLayout; the layout tells it when it is selected.
 */
public abstract class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        // onSelectedChanged runs on every call, even when the state is unchanged.
        super.setSelected(selected);
        onSelectedChanged(selected);
    }

    protected abstract void onSelectedChanged(boolean selected);
}
