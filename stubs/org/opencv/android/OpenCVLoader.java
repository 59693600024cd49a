// Stand-in for OpenCV's Android loader (not served for a host JVM): loads org.openpnp's bundled natives.
package org.opencv.android;

public final class OpenCVLoader {
    private OpenCVLoader() {
    }

    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
