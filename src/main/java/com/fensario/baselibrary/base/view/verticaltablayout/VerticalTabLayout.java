/*
 * A ScrollView holding one vertical LinearLayout strip; tabs are appended to the strip, and each
 * tab's click listener captures its own index. setTabSelected sets the selected flag on every tab
 * so only the clicked one stays selected, records the index, and then tells each listener through
 * onTabSelected, or through onTabReselected if that index was already selected. Selecting the
 * first tab automatically in addTab calls no listener.
 */
package com.fensario.baselibrary.base.view.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fensario.baselibrary.base.view.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs stacked top to bottom; the first tab added is selected, a tap selects another.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * -1 means no tab has been added yet; addTab sets it to 0 with the first tab.
     */
    private int selectedPosition = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(TabView tab) {
        // The child count before adding, so the first tab gets 0 and the second gets 1; the click
        // listener keeps this index.
        final int position = tabStrip.getChildCount();
        tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(v -> setTabSelected(position));
        tab.setSelected(position == 0);
        if (position == 0) {
            selectedPosition = 0;
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    private void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        // Read before selectedPosition is overwritten below; otherwise every click would count as
        // a reselect.
        boolean reselected = position == selectedPosition;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            getTabAt(i).setSelected(i == position);
        }
        selectedPosition = position;
        for (OnTabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }
}
