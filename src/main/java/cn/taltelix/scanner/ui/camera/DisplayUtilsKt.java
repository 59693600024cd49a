/*
 * Picks a camera output size that fits the screen. The display's real pixel size is wrapped as a
 * SmartSize and capped at the 1920x1080 fallback. Every output size the camera's stream map offers
 * for the requested class or format is then checked against it by long side and short side. Sizes
 * are sorted by area and scanned from the largest down, so the first match is the biggest size
 * that fits, whichever way round its width and height are.
 */
package cn.taltelix.scanner.ui.camera;

import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Display;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin._Assertions;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class DisplayUtilsKt {
    private static final SmartSize FALLBACK_SIZE = new SmartSize(1920, 1080);

    public static final SmartSize getRealSmartSize(Display display) {
        Point point = new Point();
        // getRealSize reports the full pixel size of the display in its current rotation, without
        // subtracting system decorations.
        display.getRealSize(point);
        return new SmartSize(point.x, point.y);
    }

    public static final <T> Size chooseOptimalSize(Display display, CameraCharacteristics cameraCharacteristics, Class<T> targetClass, Integer format) {
        SmartSize smartSize;
        SmartSize realSmartSize = getRealSmartSize(display);
        // Screens at or above 1080p are capped to the fallback size.
        boolean tooLarge = false;
        // Reaching the cap on either side triggers it. A 2400x1080 screen has short side 1080 >=
        // 1080, so the target becomes 1920x1080, while a 1280x720 screen stays as it is.
        if (realSmartSize.getLongSide() >= FALLBACK_SIZE.getLongSide() || realSmartSize.getShortSide() >= FALLBACK_SIZE.getShortSide()) {
            tooLarge = true;
        }
        if (tooLarge) {
            smartSize = FALLBACK_SIZE;
        } else {
            smartSize = realSmartSize;
        }
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // A null format means sizes are looked up by output class; otherwise they are looked up by
        // image format. The support checks throw only when Kotlin assertions are enabled.
        if (format == null) {
            boolean isOutputSupported = StreamConfigurationMap.isOutputSupportedFor(targetClass);
            if (_Assertions.ENABLED && !isOutputSupported) {
                throw new AssertionError("Assertion failed");
            }
        } else {
            boolean isOutputSupported = streamConfigurationMap.isOutputSupportedFor(format.intValue());
            if (_Assertions.ENABLED && !isOutputSupported) {
                throw new AssertionError("Assertion failed");
            }
        }
        Size[] outputSizes = format == null ? streamConfigurationMap.getOutputSizes(targetClass) : streamConfigurationMap.getOutputSizes(format.intValue());
        List<Size> sortedSizes = ArraysKt.sortedWith(outputSizes, new Comparator<Size>() {
            @Override
            public final int compare(Size first, Size second) {
                // Sorts by pixel area in ascending order; sizes with equal areas keep their
                // original relative order because sortedWith is stable.
                Integer firstArea = first.getHeight() * first.getWidth();
                return ComparisonsKt.compareValues(firstArea, second.getHeight() * second.getWidth());
            }
        });
        // Capacity comes from the sorted list, with 10 used only for sources that are not
        // collections.
        Collection<SmartSize> smartSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedSizes, 10));
        Iterator<Size> iterator = sortedSizes.iterator();
        while (iterator.hasNext()) {
            Size size = iterator.next();
            smartSizes.add(new SmartSize(size.getWidth(), size.getHeight()));
        }
        // Largest size by area that still fits inside the target size.
        for (SmartSize candidate : CollectionsKt.reversed(smartSizes)) {
            // With a 1920x1080 target, a 4032x3024 candidate fails and a 1920x1080 one is
            // returned. A 1080x1920 candidate would also pass, because long and short sides are
            // compared rather than width and height.
            if (candidate.getLongSide() <= smartSize.getLongSide() && candidate.getShortSide() <= smartSize.getShortSide()) {
                return candidate.getSize();
            }
        }
        // Reached when no size fits, which includes an empty list of output sizes.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
