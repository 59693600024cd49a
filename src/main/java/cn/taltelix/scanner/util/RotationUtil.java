/*
 * Maps a rotation in degrees and a mirror flag to the matching EXIF orientation constant.
 */
package cn.taltelix.scanner.util;

import android.media.ExifInterface;

/**
 * EXIF屏幕旋转信息
 */
public final class RotationUtil {
    /**
     * Only 0, 90, 180 and 270 are recognized; other values such as -90 or 360 are not normalized
     * and give ORIENTATION_UNDEFINED. With mirroring, 0 gives a horizontal flip, 180 a vertical
     * flip, 90 TRANSPOSE and 270 TRANSVERSE.
     */
    public static final int exifOrientation(int degrees, boolean isMirror) {
        int exifOrientation;
        if (degrees == 0 && !isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_NORMAL;
        } else if (degrees == 0 && isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
        } else if (degrees == 180 && !isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
        } else if (degrees == 180 && isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_FLIP_VERTICAL;
        } else if (degrees == 270 && isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_TRANSVERSE;
        } else if (degrees == 90 && !isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
        } else if (degrees == 90 && isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_TRANSPOSE;
        } else if (degrees == 270 && !isMirror) {
            exifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
        } else {
            exifOrientation = ExifInterface.ORIENTATION_UNDEFINED;
        }
        return exifOrientation;
    }
}
