/*
 * Bundles a captured Image with its CaptureResult metadata, an orientation value and a format
 * code. Closing it closes the wrapped image, so whoever holds it must close it once the image data
 * is no longer needed. Equality, hashing and toString cover all four fields in the style of a
 * value class.
 */
package cn.taltelix.scanner.ui.camera;

import android.hardware.camera2.CaptureResult;
import android.media.Image;

import java.io.Closeable;
import java.util.Objects;

public final class CombinedCaptureResult implements Closeable {
    private final Image image;
    private final int format;
    private final CaptureResult metadata;
    private final int orientation;

    /**
     * The parameter order differs from the field order: format is passed last, after orientation.
     */
    public CombinedCaptureResult(Image image, CaptureResult metadata, int orientation, int format) {
        this.image = image;
        this.metadata = metadata;
        this.orientation = orientation;
        this.format = format;
    }

    @Override
    public void close() {
        this.image.close();
    }

    public final Image getImage() {
        return this.image;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CombinedCaptureResult) {
                CombinedCaptureResult combinedCaptureResult = (CombinedCaptureResult) other;
                // Image and metadata are compared through their own equals, so two wrappers match
                // only as far as those types' equality allows.
                return Objects.equals(this.image, combinedCaptureResult.image) && Objects.equals(this.metadata, combinedCaptureResult.metadata) && this.orientation == combinedCaptureResult.orientation && this.format == combinedCaptureResult.format;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Image currentImage = this.image;
        int metadataHash = 0;
        // Null-safe combination with multiplier 31 in the order image, metadata, orientation,
        // format. With null image and metadata, orientation 90 and format 1, this gives (0 * 31 +
        // 90) * 31 + 1 = 2791.
        int hashCode = (currentImage != null ? currentImage.hashCode() : 0) * 31;
        CaptureResult captureResult = this.metadata;
        if (captureResult != null) {
            metadataHash = captureResult.hashCode();
        }
        return ((((hashCode + metadataHash) * 31) + this.orientation) * 31) + this.format;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    @Override
    public String toString() {
        return "CombinedCaptureResult(image=" + this.image + ", metadata=" + this.metadata + ", orientation=" + this.orientation + ", format=" + this.format + ")";
    }
}
