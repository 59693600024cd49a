/*
 * Applies one of four OpenCV image operations to a bitmap in place and returns that same bitmap.
 * Each first checks MainActivity's flag for the native library and returns the input untouched if
 * the library is not loaded. Otherwise it copies the pixels into a Mat, processes them and writes
 * the result back into the source bitmap, whose size it shares. It then releases every Mat it
 * created.
 */
package cn.taltelix.scanner.util;

import android.graphics.Bitmap;

import cn.taltelix.scanner.ui.MainActivity;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

public final class OpenCvFilter {
    public static final OpenCvFilter INSTANCE = new OpenCvFilter();

    private OpenCvFilter() {
    }

    public final Bitmap enhance(Bitmap srcBitmap) {
        if( !MainActivity.Companion.isOpenCvLoaded() ) {
            return srcBitmap;
        } else {
            Mat src = new Mat();
            Utils.bitmapToMat(srcBitmap, src);
            // Working in 32-bit float keeps 1.3 × value + 30 from wrapping, and converting back to
            // 8-bit clamps to 0..255. So 100 becomes 160 and 200 becomes 255. Alpha goes through
            // the same formula and stays at 255 when the pixel is opaque.
            src.convertTo(src, CvType.CV_32F);
            Mat alpha = new Mat(src.size(), src.type(), Scalar.all(1.3D));
            Mat beta = new Mat(src.size(), src.type(), Scalar.all(30));
            Core.multiply(alpha, src, src);
            Core.add(beta, src, src);
            src.convertTo(src, CvType.CV_8U);
            Utils.matToBitmap(src, srcBitmap);
            src.release();
            alpha.release();
            beta.release();
            return srcBitmap;
        }
    }

    public final Bitmap sharpen(Bitmap srcBitmap) {
        if( !MainActivity.Companion.isOpenCvLoaded() ) {
            return srcBitmap;
        } else {
            Mat src = new Mat();
            Mat dst = new Mat();
            Utils.bitmapToMat(srcBitmap, src);
            // Alpha is dropped first so the filter runs on the three color channels.
            Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2RGB);
            Mat kernel = new Mat(3, 3, CvType.CV_16S);
            // The kernel's weights sum to 1, so flat areas keep their value while edges are
            // boosted. A center of 100 among neighbors of 90 becomes 500 − 360 = 140. Depth -1
            // keeps the output 8-bit, which saturates.
            kernel.put(0, 0, new double[]{0.0D, -1.0D, 0.0D, -1.0D, 5.0D, -1.0D, 0.0D, -1.0D, 0.0D});
            Imgproc.filter2D(src, dst, -1, kernel, new Point(-1.0D, -1.0D), 0.0D);
            Utils.matToBitmap(dst, srcBitmap);
            src.release();
            dst.release();
            kernel.release();
            return srcBitmap;
        }
    }

    public final Bitmap binarize(Bitmap srcBitmap) {
        if( !MainActivity.Companion.isOpenCvLoaded() ) {
            return srcBitmap;
        } else {
            Mat src = new Mat();
            Utils.bitmapToMat(srcBitmap, src);
            Mat gray = new Mat();
            Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGRA2GRAY);
            Mat bin = new Mat();
            // Each pixel becomes 255 if it exceeds the Gaussian-weighted mean of its 171 by 171
            // neighborhood, with C at 0, and becomes 0 otherwise. The block size must be odd.
            Imgproc.adaptiveThreshold(gray, bin, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 171, 0.0D);
            Utils.matToBitmap(bin, srcBitmap);
            src.release();
            gray.release();
            bin.release();
            return srcBitmap;
        }
    }

    public final Bitmap denoise(Bitmap srcBitmap) {
        if( !MainActivity.Companion.isOpenCvLoaded() ) {
            return srcBitmap;
        } else {
            Mat src = new Mat();
            Utils.bitmapToMat(srcBitmap, src);
            Mat dst = new Mat();
            // Writes back the single-channel gray image.
            Imgproc.cvtColor(src, dst, Imgproc.COLOR_BGRA2GRAY);
            Utils.matToBitmap(dst, srcBitmap);
            src.release();
            dst.release();
            return srcBitmap;
        }
    }
}
