/*
 * Builds the context a Material view inflates with: a materialThemeOverlay found in the view's
 * attributes or default style wraps the context, and the view's own theme is then reapplied on
 * top. Contexts already wrapped with that overlay come back unchanged.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayWrapper {
  /**
   * Order matters: index 0 is read as android:theme, index 1 as app:theme.
   */
  private static final int[] themeAttrs = {
    android.R.attr.theme,
    R.attr.theme
  };

  private static final int[] overlayAttrs = {
    R.attr.materialThemeOverlay
  };

  private static int readThemeOverlayId(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
    int fromAndroidTheme = a.getResourceId(0, 0);
    int fromAppTheme = a.getResourceId(1, 0);
    a.recycle();

    // android:theme wins; 0 means neither is set.
    return fromAndroidTheme != 0 ? fromAndroidTheme : fromAppTheme;
  }

  private static int readOverlayAttr(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int overlayId = a.getResourceId(0, 0);
    a.recycle();

    return overlayId;
  }

  public static Context wrap(
      Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {

    int overlayId = readOverlayAttr(context, attrs, defStyleAttr, defStyleRes);
    // Avoids wrapping twice when wrap runs again on a context already carrying this overlay.
    boolean isSameThemeOverlay =
      context instanceof ContextThemeWrapper &&
      ((ContextThemeWrapper) context).getThemeResId() == overlayId;

    if (overlayId != 0 && !isSameThemeOverlay) {
      // Re-apply the view's own android:theme / app:theme on top of the overlay
      int themeOverlayId = readThemeOverlayId(context, attrs);
      ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
      if (themeOverlayId != 0) {
        // force=true makes a value defined in both the overlay and the view theme resolve to the
        // view theme's.
        wrapper.getTheme().applyStyle(themeOverlayId, true);
      }

      return wrapper;
    }

    return context;
  }
}
