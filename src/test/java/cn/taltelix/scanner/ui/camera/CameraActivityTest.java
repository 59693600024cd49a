/*
 * Drives the camera screen under Robolectric against a fake back camera that is registered before
 * each test. Three shadows stand in for the device session, the image reader and its JPEG image,
 * so that a capture produces a real file. The open helper starts the activity for one Home card
 * and fires the preview surface callbacks, then waits for the session's repeating request. The
 * flash assertions read that request from a static field that the session shadow fills. Two
 * further tests check the guide's dot indicator and the round trip through the card-type chooser
 * that resizes the capture frame.
 */
package cn.taltelix.scanner.ui.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelix.scanner.R;
import cn.taltelix.scanner.Waits;
import cn.taltelix.scanner.ui.camera.model.MoreCardActivity;
import cn.taltelix.scanner.ui.crop.SCropActivity;
import cn.taltelix.scanner.util.PrefsUtil;

import com.fensario.baselibrary.base.view.IndicatorView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Capture pages with the camera2 controller, flash modes, card type chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraActivityTest.DeviceSession.class, CameraActivityTest.JpegReader.class, CameraActivityTest.JpegImage.class})
public class CameraActivityTest {
    /**
     * The device's side of a session: Robolectric's session takes requests but never delivers a
     * frame, so a capture here fills the request's image targets and then completes.
     */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class DeviceSession extends ShadowCameraCaptureSessionImpl {
        /**
         * Static so the assertions can read the latest preview request from outside the shadow
         * instance; addBackCamera resets it to null, so open waits for this test's session rather
         * than a leftover one.
         */
        static CaptureRequest repeating;
        /**
         * The real session object, handed back to the capture callback as its session argument.
         */
        @RealObject CameraCaptureSessionImpl self;

        /**
         * Every call overwrites repeating, so after a flash-menu change that re-issues the
         * preview, the field holds the new request; 1 is returned as a fixed sequence id.
         */
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CaptureCallback callback, Handler handler) {
            repeating = request;
            return 1;
        }

        /**
         * Replaces the capture that Robolectric never completes: each output surface receives one
         * frame, and completion follows on the caller's handler.
         */
        @Implementation
        @Override
        protected int capture(CaptureRequest request, CaptureCallback callback, Handler handler) {
            // An empty locked canvas is posted straight back, which makes each target surface
            // deliver one frame; the image content comes from JpegImage.
            for (Surface target : request.getTargets()) target.unlockCanvasAndPost(target.lockCanvas(null));
            // Completion is posted to the given handler instead of being called inline, so it
            // arrives after capture has returned, with an empty TotalCaptureResult.
            handler.post(() -> callback.onCaptureCompleted(self, request, Shadow.newInstanceOf(TotalCaptureResult.class)));
            return 1;
        }
    }

    /** Robolectric's native ImageReader takes no JPEG frames; its plain one does. */
    @Implements(ImageReader.class)
    public static class JpegReader extends ShadowImageReader {
    }

    /** Robolectric's plain ImageReader images have no planes; this one carries a small JPEG. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class JpegImage extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * Each call encodes a fresh 8 x 8 all-black RGB image as JPEG and returns it as the only
         * plane. The strides are 0 because a JPEG is read as one whole buffer.
         */
        @Implementation
        protected Image.Plane[] getPlanes() throws Exception {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            return new Image.Plane[]{new Image.Plane() {
                public int getRowStride() { return 0; }
                public int getPixelStride() { return 0; }
                // Each call wraps a new copy of the bytes, so every read of the buffer starts at
                // position 0.
                public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg.toByteArray()); }
            }};
        }
    }

    private static final int BLOB = 0x21; // the HAL format behind ImageFormat.JPEG
    private final Context app = RuntimeEnvironment.getApplication();

    // Camera "0" faces back with its sensor turned 90 degrees. Its stream map lists two BLOB
    // sizes, 1600 x 1200 and 640 x 480, and a third size added without a format.
    @Before
    public void addBackCamera() {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(BLOB, new Size(1600, 1200)).addOutputSize(BLOB, new Size(640, 480))
                .addOutputSize(new Size(320, 240)).build());
        // Registering with the shadow CameraManager makes "0" the only camera id the activity can
        // find.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", camera);
        DeviceSession.repeating = null;
    }

    /** Opens the camera as Home's cards do, with the preview running. */
    private ActivityController<CameraActivity> open(String function) {
        // setup runs the activity through create, start and resume; the function_name extra picks
        // the card the screen works for.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("function_name", function)).setup();
        SurfaceView preview = controller.get().findViewById(R.id.mCameraView);
        // Robolectric's fake holder never creates a surface by itself, so every registered
        // callback is told the surface exists; only then does the activity start its session.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The session is ready once the first repeating request reaches DeviceSession.
        Waits.until(() -> DeviceSession.repeating != null);
        return controller;
    }

    // Checks only the latest preview request, so it must follow whatever action re-issued the
    // preview.
    private static void assertFlash(int aeMode, int flashMode) {
        assertEquals(aeMode, (int) DeviceSession.repeating.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(flashMode, (int) DeviceSession.repeating.get(CaptureRequest.FLASH_MODE));
    }

    @Test
    public void textCardCapturesTwoPagesIntoOneNewFolderAndOpensCrop() throws Exception {
        CameraActivity activity = open("function_text").get();
        activity.findViewById(R.id.btn_create_now).performClick();
        activity.findViewById(R.id.btn_flash).performClick();
        activity.findViewById(R.id.flash_on).performClick();
        // Flash "on" fires the flash at capture time through the auto-exposure mode and leaves the
        // torch off.
        assertFlash(CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH, CaptureRequest.FLASH_MODE_OFF);
        View capture = activity.findViewById(R.id.capture_button);
        for (int i = 0; i < 2; i++) {
            capture.performClick();
            // The capture button is disabled while a shot is in flight; once it is enabled again,
            // the shot has been stored.
            Waits.until(capture::isEnabled);
            // Advancing the looper by a second lets the fly-to-thumbnail animation finish before
            // the thumbnail and Next are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page flies to its thumbnail
            assertEquals(View.VISIBLE, activity.findViewById(R.id.img_choice).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_next).getVisibility());
        }
        activity.findViewById(R.id.btn_next).performClick();

        // Next starts the crop screen with the text type and the folder that holds the shots.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("orc_text", crop.getStringExtra("intent_file_type"));
        File folder = new File(crop.getStringExtra("intent_file_path"));
        File localFile = new File(app.getExternalFilesDir(null), "local_file");
        // local_file holds exactly one entry, this folder, so both shots went into the same newly
        // made folder.
        assertArrayEquals(new File[]{folder.getAbsoluteFile()}, localFile.listFiles());
        String[] pages = folder.list();
        // File.list gives no fixed order, so the names are sorted before they are compared.
        Arrays.sort(pages);
        assertArrayEquals(new String[]{"1.jpg", "2.jpg"}, pages);
        // Back camera with its sensor at 90 degrees, device upright: EXIF "rotate 90".
        ExifInterface exif = new ExifInterface(new File(folder, "2.jpg").getPath());
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void flashModeStartsFromTheStoredModeAndFollowsTheMenu() {
        // The mode is stored before the screen opens, so the first preview request already
        // reflects it: torch keeps auto-exposure on and sets the torch flash mode.
        PrefsUtil.putValue("pref_flash_mode", "torch");
        CameraActivity activity = open("function_picture").get();
        assertFlash(CaptureRequest.CONTROL_AE_MODE_ON, CaptureRequest.FLASH_MODE_TORCH);
        activity.findViewById(R.id.flash_auto).performClick();
        assertFlash(CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH, CaptureRequest.FLASH_MODE_OFF);
        // Choosing from the menu also stores the new mode for the next time the camera opens.
        assertEquals("auto", PrefsUtil.getValue("pref_flash_mode", ""));
        activity.findViewById(R.id.flash_off).performClick();
        assertFlash(CaptureRequest.CONTROL_AE_MODE_ON, CaptureRequest.FLASH_MODE_OFF);
    }

    @Test
    public void guidePageDotsAreCentredFromTheFirstMeasureAndFollowTheirCount() {
        // Set up as the document guide sets up its dots.
        IndicatorView dots = new IndicatorView(app, null);
        // Three pages with the dot sizes and colours that the guide uses; the width is exactly 200
        // and the height is left to the view.
        dots.setPageCount(3);
        dots.setDotSize(3, 15);
        dots.setColors(Color.GRAY, Color.GREEN);
        dots.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        dots.layout(0, 0, 200, dots.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(200, dots.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(drawn));
        // The pixel at x 100, mid-height, is the first colour, which means a dot is drawn at the
        // horizontal centre straight after the first measure.
        assertEquals(Color.GRAY, drawn.getPixel(100, dots.getMeasuredHeight() / 2));
        dots.setPageCount(4);
        // Changing the page count requests a new layout, so the centring is worked out again for
        // four dots.
        assertTrue(dots.isLayoutRequested());
    }

    @Test
    public void cardTypeChosenInMoreCardsResizesTheFrame() {
        ActivityController<CameraActivity> camera = open("function_card");
        TabLayout types = camera.get().findViewById(R.id.category_card);
        // The last tab opens the more-cards chooser instead of selecting a type on this screen.
        types.getTabAt(types.getTabCount() - 1).select();
        Intent more = shadowOf(camera.get()).getNextStartedActivity();
        // Pausing and stopping the camera screen mirrors it going into the background while the
        // chooser is in front.
        camera.pause().stop();

        MoreCardActivity chooser = Robolectric.buildActivity(MoreCardActivity.class, more).setup().get();
        // Idling lets the chooser's list lay out its rows so a view holder exists at position 1.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chooser.findViewById(R.id.list_category);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 85 x 54 mm
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's result code and intent to the camera screen, as the system would
        // when the chooser finishes.
        shadowOf(camera.get()).receiveResult(more, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        camera.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        View frame = camera.get().findViewById(R.id.frame_image);
        int height = ((View) frame.getParent()).getHeight();
        ViewGroup.LayoutParams size = frame.getLayoutParams();
        assertEquals(View.VISIBLE, frame.getVisibility());
        // The frame is 75% of its parent's height, and its width follows the card's 85:54 sides.
        // For example, a parent 1000 high gives a height of 750 and a width of (int)(1000 / 1.574
        // * 0.75) = 476, both truncated by the casts.
        assertEquals((int) (height * 0.75f), size.height);
        assertEquals((int) (height / (85f / 54f) * 0.75f), size.width);
    }
}
