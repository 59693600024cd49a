/*
 * Wraps a width and height as a Size and records the longer and shorter side, so sizes compare the
 * same in landscape or portrait. For example, 1080x1920 and 1920x1080 both have long side 1920 and
 * short side 1080.
 */
package cn.taltelix.scanner.ui.camera;

import android.util.Size;

public final class SmartSize {
    private int longSide;
    private Size size;
    private int shortSide;

    public SmartSize(int width, int height) {
        this.size = new Size(width, height);
        this.longSide = Math.max(this.size.getWidth(), this.size.getHeight());
        this.shortSide = Math.min(this.size.getWidth(), this.size.getHeight());
    }

    public final int getLongSide() {
        return this.longSide;
    }

    public final int getShortSide() {
        return this.shortSide;
    }

    public final Size getSize() {
        return this.size;
    }

    @Override
    public String toString() {
        return "SmartSize(" + this.longSide + "x" + this.shortSide + ")";
    }
}
