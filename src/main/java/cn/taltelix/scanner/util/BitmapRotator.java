/*
 * Loads an image from a path and returns it rotated by its EXIF rotation plus an extra angle from
 * BitmapRotateData.
 */
package cn.taltelix.scanner.util;

import android.graphics.Bitmap;

import cn.taltelix.scanner.bean.BitmapRotateData;

import com.blankj.utilcode.util.ImageUtils;

public final class BitmapRotator {
    public static final BitmapRotator instance = new BitmapRotator();

    private BitmapRotator() {
    }

    public final Bitmap rotateBitmap(BitmapRotateData bitmapRotateData) {
        Bitmap sourceBmp = ImageUtils.getBitmap(bitmapRotateData.getBitmapPath());
        Bitmap sourceCopy = ImageUtils.getBitmap(bitmapRotateData.getBitmapPath());
        // For example, an EXIF rotation of 90 plus an extra rotate of 90 gives 180 degrees. The
        // first decode only supplies the pivot coordinates.
        int rotation = ImageUtils.getRotateDegree(bitmapRotateData.getBitmapPath()) + bitmapRotateData.getRotate();
        return ImageUtils.rotate(sourceCopy, rotation, sourceBmp.getWidth(), sourceBmp.getHeight());
    }
}
