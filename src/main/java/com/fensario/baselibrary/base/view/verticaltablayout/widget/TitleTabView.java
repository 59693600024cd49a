/*
 * Shows one centred TextView with 12dp padding. setTitle applies the text and size, then reruns
 * onSelectedChanged so the colour matches the current selected state. TabView.setSelected calls
 * onSelectedChanged on each change to switch colour.
 */
package com.fensario.baselibrary.base.view.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tab that shows its title, in the selected or the normal colour.
 */
public class TitleTabView extends TabView {
    private final TextView titleView;
    /**
     * A default title, so onSelectedChanged has colours to use even if the tab is selected before
     * setTitle.
     */
    private TabTitle title = new TabTitle.Builder().build();

    public TitleTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels; at density 2.0 that is 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(TabTitle title) {
        this.title = title;
        titleView.setText(title.content);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        // Without this call, a new title would keep the old title's colour until the next
        // selection change.
        onSelectedChanged(isSelected());
    }

    @Override
    protected void onSelectedChanged(boolean selected) {
        titleView.setTextColor(selected ? title.selectedColor : title.normalColor);
    }
}
