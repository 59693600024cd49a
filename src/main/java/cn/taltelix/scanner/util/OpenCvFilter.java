package cn.taltelix.scanner.util;

import android.graphics.Bitmap;

import cn.taltelix.scanner.ui.MainActivity;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class OpenCvFilter {
    public static final OpenCvFilter instance = new OpenCvFilter();

    private OpenCvFilter() {
    }

    public final Bitmap enhance(Bitmap srcBitmap) {
        if( !MainActivity.Companion.isOpenCvLoaded() ) {
            return srcBitmap;
        } else {
            Mat src = new Mat();
            Utils.bitmapToMat(srcBitmap, src);
            src.b(src, 5);
            Mat alpha = new Mat(src.j(), src.k(), org.opencv.core.c.a(1.3D));
            Mat beta = new Mat(src.j(), src.k(), org.opencv.core.c.a(30));
            Core.i(alpha, src, src);
            Core.a(beta, src, src);
            src.b(src, 0);
            Utils.matToBitmap(src, srcBitmap);
            src.h();
            alpha.h();
            beta.h();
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
            Imgproc.b(src, src, 1);
            Mat kernel = new Mat(3, 3, 3);
            kernel.put(0, 0, new double[]{0.0D, -1.0D, 0.0D, -1.0D, 5.0D, -1.0D, 0.0D, -1.0D, 0.0D});
            Imgproc.filter2D(src, dst, -1, kernel, new org.opencv.core.b(-1.0D, -1.0D), 0.0D);
            Utils.matToBitmap(dst, srcBitmap);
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
            Imgproc.b(src, gray, 10);
            Mat bin = new Mat();
            Imgproc.adaptiveThreshold(gray, bin, 255, 1, 0, 171, 0.0D);
            Utils.matToBitmap(bin, srcBitmap);
            src.h();
            gray.h();
            bin.h();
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
            Imgproc.b(src, dst, 10);
            Utils.matToBitmap(dst, srcBitmap);
            src.h();
            dst.h();
            return srcBitmap;
        }
    }
}
