package cn.taltelix.scanner.util;

/**
 * EXIF屏幕旋转信息
 */
public final class RotationUtil {
    public static final int exifOrientation(int degrees, boolean isMirror) {
        int exifOrientation;
        if (degrees == 0 && !isMirror) {
            exifOrientation = 1;
        } else if (degrees == 0 && isMirror) {
            exifOrientation = 2;
        } else if (degrees == 180 && !isMirror) {
            exifOrientation = 3;
        } else if (degrees == 180 && isMirror) {
            exifOrientation = 4;
        } else if (degrees == 270 && isMirror) {
            exifOrientation = 7;
        } else if (degrees == 90 && !isMirror) {
            exifOrientation = 6;
        } else if (degrees == 90 && isMirror) {
            exifOrientation = 5;
        } else if (degrees == 270 && !isMirror) {
            exifOrientation = 8;
        } else {
            exifOrientation = 0;
        }
        return exifOrientation;
    }
}
