/*
 * Holds camera-screen logic in two parts. The first is an animation that carries a captured image
 * from a small view to a target view. The second is a save step that writes the first plane of a
 * captured image to a file and stamps an EXIF orientation. saveImage has the shape of a Kotlin
 * suspend function: it takes a Continuation, does its work synchronously on the calling thread,
 * then resumes with the file and returns it. resultLiveData is exposed as a single-shot event;
 * nothing in this class posts to it.
 */
package cn.taltelix.scanner.ui.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.media.ExifInterface;
import android.media.Image;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;

import app.ui.databinding.image.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.io.CloseableKt;

public final class CameraViewModel extends BaseViewModel {
    private final SingleLiveEvent<Boolean> resultLiveData = new SingleLiveEvent<>();

    // Plays the wrapped interpolation backwards.
    public static final class ReversedInterpolator implements Interpolator {
        private final Interpolator delegate;

        public ReversedInterpolator(Interpolator interpolator) {
            this.delegate = interpolator;
        }

        @Override
        public float getInterpolation(float input) {
            // With a linear delegate, input 0.25 yields 0.75, and an input of 1 yields 0, so the
            // animated values run from end back to start.
            return 1 - this.delegate.getInterpolation(input);
        }
    }

    public CameraViewModel(Application application) {
        super(application);
    }

    /**
     * Moves fromView onto toView's place while scaling it, then hides fromView and shows the image
     * in toView. Both views must already be laid out: a zero fromView height makes scale infinite.
     */
    public final void animateImageTransition(ImageView fromView, ImageView toView, String imagePath) {
        fromView.setVisibility(View.VISIBLE);
        ImageLoader.load(getApplication(), imagePath, fromView);
        // Scales fromView so its height matches toView's; for heights 200 and 800 the scale is
        // 4.0, applied to both axes so fromView keeps its aspect ratio.
        float scale = ((float) toView.getHeight()) / fromView.getHeight();
        int[] fromLocation = new int[2];
        int[] endLocation = new int[2];
        // Screen coordinates of the top-left corners, which lets views in different parents be
        // compared directly.
        fromView.getLocationOnScreen(fromLocation);
        toView.getLocationOnScreen(endLocation);
        // Offset between the centres of both views on screen.
        int deltaX = (endLocation[0] + (toView.getWidth() / 2)) - (fromLocation[0] + (fromView.getWidth() / 2));
        int deltaY = (endLocation[1] + (toView.getHeight() / 2)) - (fromLocation[1] + (fromView.getHeight() / 2));
        // View scaling pivots on the centre by default, so moving by the centre offset leaves the
        // scaled view centred on toView. For example, fromView at x 100 with width 200 (centre
        // 200) and toView at x 500 with width 400 (centre 700) give deltaX 500.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(fromView, "scaleX", 1.0f, scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(fromView, "scaleY", 1.0f, scale);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(fromView, "translationX", 0.0f, (float) deltaX);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(fromView, "translationY", 0.0f, (float) deltaY);
        AnimatorSet animatorSet = new AnimatorSet();
        // Duration in milliseconds, shared by all four property animators through the set.
        final long duration = 500;
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The moving view is hidden and the target takes over, with the image loaded a
                // second time into toView.
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
                ImageLoader.load(CameraViewModel.this.getApplication(), imagePath, toView);
                // Replay the set reversed in no time to restore the source view's transform.
                animatorSet.removeListener(this);
                animatorSet.setDuration(0);
                // At duration 0 the set jumps to fraction 1, which the reversed interpolator turns
                // into 0, so every property returns to its start: scale 1 and zero translation.
                animatorSet.setInterpolator(new ReversedInterpolator(new LinearInterpolator()));
                animatorSet.start();
            }
        });
        animatorSet.start();
    }

    public final SingleLiveEvent<Boolean> getResultLiveData() {
        return this.resultLiveData;
    }

    public final Object saveImage(CombinedCaptureResult combinedCaptureResult, File file, Continuation<? super File> continuation) {
        try {
            // Wraps the intercepted continuation so a result can be supplied once and read back
            // with getOrThrow.
            SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
            // Only plane 0 is copied; for JPEG images that single plane holds the whole encoded
            // file.
            Image.Plane plane = combinedCaptureResult.getImage().getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            // remaining() counts from the buffer's current position, and get advances that
            // position, so the array receives every byte left in the plane.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            // closeFinally runs on both the failure and success paths. On failure it attaches any
            // close error to the original throwable, which is then rethrown.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(bytes);
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
            Log.d("CameraViewModel", "Image saved: " + file.getAbsolutePath());
            // EXIF is written after the stream is closed, by reopening the saved file by path; the
            // orientation is stored as the decimal text of getOrientation.
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            exifInterface.setAttribute("Orientation", String.valueOf(combinedCaptureResult.getOrientation()));
            exifInterface.saveAttributes();
            Log.d("CameraViewModel", "EXIF metadata saved: " + file.getAbsolutePath());
            // Resuming before getOrThrow makes it return the file itself rather than the suspended
            // marker; the check below covers the other case for the coroutine debug probes.
            safeContinuation.resumeWith(file);
            Object result = safeContinuation.getOrThrow();
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbesKt.probeCoroutineSuspended(continuation);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O errors without declaring them on the method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
