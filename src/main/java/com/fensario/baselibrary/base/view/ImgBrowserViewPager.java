package com.fensario.baselibrary.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The image browser's pager, one page per picture.
 */
public class ImgBrowserViewPager extends ViewPager {
    /**
     * Only the XML-inflation constructor exists, so the pager is built from a layout.
     */
    public ImgBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
