/*
 * Puts one fling-and-poll interface in front of two platform scrollers, chosen once in create by
 * SDK level. Devices below Gingerbread get Scroller, and Gingerbread and later get OverScroller.
 * Callers start a motion with fling, then call computeScrollOffset on each frame and, while it
 * returns true, read getCurrX and getCurrY for the new position. forceFinished stops the motion.
 * Each subclass passes every call straight to its one scroller.
 */
package com.fensario.baselibrary.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

public abstract class ScrollerCompat {

    public static ScrollerCompat create(Context context) {

        // Gingerbread is API level 9, where OverScroller became available; older devices get the
        // plain Scroller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new LegacyScroller(context);
        } else {
            return new ModernScroller(context);
        }
    }

    /**
     * Returns true while a motion is still running, after moving the current position to where it
     * should be at this moment.
     */
    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    private static class LegacyScroller extends ScrollerCompat {

        private Scroller scroller;

        public LegacyScroller(Context context) {
            this.scroller = new Scroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            // Scroller.fling takes no overscroll range, so overX and overY are dropped and the
            // motion stops at the min and max bounds.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

    }

    /**
     * TargetApi silences the API-level check for OverScroller; create is the only place this
     * private class is built, and only from Gingerbread up.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static class ModernScroller extends ScrollerCompat {

        private OverScroller scroller;

        public ModernScroller(Context context) {
            this.scroller = new OverScroller(context);
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            // overX and overY let the fling run past the bounds by up to that many pixels before
            // springing back.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);

        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }
    }

}
