// Stand-in for the SmartCropper library (not served): finds a page's four corners with OpenCV (org.openpnp) edges and contours.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class SmartCropper {
    /** Longest side, in pixels, the image is scaled down to before edges are looked for. */
    private static final int SCAN_SIZE = 600;

    private SmartCropper() {
    }

    /** The detector here is OpenCV: loads its natives. */
    public static void buildImageDetector(Context context) {
        OpenCVLoader.initDebug();
    }

    /** The page's corners in bitmap pixels: left-top, right-top, right-bottom, left-bottom; the whole image when no page is found. */
    public static Point[] scan(Bitmap bitmap) {
        OpenCVLoader.initDebug();
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        org.opencv.core.Point[] quad = findPage(rgba);
        rgba.release();
        Point[] corners = new Point[4];
        for (int i = 0; i < 4; i++) {
            corners[i] = new Point((int) Math.round(quad[i].x), (int) Math.round(quad[i].y));
        }
        return corners;
    }

    /** Largest convex four-point outline among the edges of an RGBA image, ordered as scan answers. */
    static org.opencv.core.Point[] findPage(Mat rgba) {
        double scale = Math.min(1.0, SCAN_SIZE / (double) Math.max(rgba.cols(), rgba.rows()));
        Mat gray = new Mat();
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.resize(gray, gray, new Size(), scale, scale, Imgproc.INTER_AREA);
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        Mat edges = new Mat();
        Imgproc.Canny(gray, edges, 50, 150);
        // Closes small gaps so the page's outline is one contour.
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        gray.release();
        edges.release();

        org.opencv.core.Point[] best = null;
        double bestArea = 0;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true);
            org.opencv.core.Point[] points = approx.toArray();
            double area = Math.abs(Imgproc.contourArea(approx));
            if (points.length == 4 && area > bestArea && Imgproc.isContourConvex(new MatOfPoint(points))) {
                best = points;
                bestArea = area;
            }
        }
        double width = rgba.cols();
        double height = rgba.rows();
        if (best == null) {
            return new org.opencv.core.Point[]{new org.opencv.core.Point(0, 0), new org.opencv.core.Point(width, 0),
                    new org.opencv.core.Point(width, height), new org.opencv.core.Point(0, height)};
        }
        double cx = 0;
        double cy = 0;
        for (int i = 0; i < 4; i++) {
            best[i] = new org.opencv.core.Point(Math.min(width, best[i].x / scale), Math.min(height, best[i].y / scale));
            cx += best[i].x / 4;
            cy += best[i].y / 4;
        }
        // Clockwise by angle around the centre (y points down), so left-top comes first.
        final double centreX = cx;
        final double centreY = cy;
        Arrays.sort(best, Comparator.comparingDouble(p -> Math.atan2(p.y - centreY, p.x - centreX)));
        return best;
    }
}
