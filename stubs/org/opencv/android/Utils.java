// Stand-in for OpenCV's Android bitmap helpers (not served for a host JVM): ARGB_8888 bitmaps to and from 8UC4 RGBA mats.
package org.opencv.android;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class Utils {
    private Utils() {
    }

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels gives colours with alpha not premultiplied, so translucent pixels differ from
        // OpenCV's bitmapToMat, which copies the bitmap's premultiplied memory unless asked to
        // unpremultiply.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** For each byte of a pixel in bitmap memory, the RGBA channel it holds (RGBA on devices, other orders on some hosts). */
    private static final int[] MEMORY_ORDER = memoryOrder();

    private static int[] memoryOrder() {
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        probe.setPixel(0, 0, 0xFF010203);
        ByteBuffer memory = ByteBuffer.allocate(4);
        probe.copyPixelsToBuffer(memory);
        int[] order = new int[4];
        for (int i = 0; i < 4; i++) {
            int value = memory.get(i) & 0xff;
            order[i] = value == 0xff ? 3 : value - 1;
        }
        return order;
    }

    /** Takes 8UC4 RGBA, 8UC3 RGB or 8UC1 gray mats of the ARGB_8888 bitmap's size. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        Mat rgba = new Mat();
        if (mat.channels() == 1) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.channels() == 3) {
            Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        } else {
            mat.copyTo(rgba);
        }
        byte[] bytes = new byte[rgba.cols() * rgba.rows() * 4];
        rgba.get(0, 0, bytes);
        rgba.release();
        byte[] memory = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            memory[i] = bytes[i - i % 4 + MEMORY_ORDER[i % 4]];
        }
        // Like the original this writes the bitmap's memory, so it also fills bitmaps decoded as
        // immutable, which setPixels refuses.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(memory));
    }
}
