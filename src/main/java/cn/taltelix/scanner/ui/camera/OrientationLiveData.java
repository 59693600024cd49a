/*
 * Publishes the rotation, in degrees, to apply to camera output as the device turns. An
 * OrientationEventListener runs only while this LiveData has active observers. It buckets the raw
 * angle into quarter-turn steps, converts each step to degrees against the camera's sensor
 * orientation and lens facing, and posts the result only when it differs from the current value.
 */
package cn.taltelix.scanner.ui.camera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.view.OrientationEventListener;

import androidx.lifecycle.LiveData;

public final class OrientationLiveData extends LiveData<Integer> {
    public static final Companion Companion = new Companion();
    private final OrientationEventListener orientationListener;

    public static final class Companion {
        private Companion() {
        }

        // Rotation of the camera output relative to the device; the sign flips for a front-facing lens.
        private final int calculateJpegRotation(CameraCharacteristics cameraCharacteristics, int deviceRotation) {
            // SENSOR_ORIENTATION is unboxed directly, so the characteristics must supply it.
            int sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            int deviceDegrees = 0;
            // Maps steps 0 to 3 onto 0, 90, 180 and 270 degrees; any other value keeps 0.
            if (deviceRotation != 0) {
                if (deviceRotation != 1) {
                    if (deviceRotation != 2) {
                        if (deviceRotation == 3) {
                            deviceDegrees = 270;
                        }
                    } else {
                        deviceDegrees = 180;
                    }
                } else {
                    deviceDegrees = 90;
                }
            }
            Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            // A null LENS_FACING is treated like a non-front lens. Back lens,
            // sensor 90, step 1: (90+90+360)%360 = 180. Front lens, sensor 270, step 1:
            // (270-90+360)%360 = 180. Adding 360 keeps the value non-negative.
            return (sensorOrientation - (deviceDegrees * (lensFacing == null || lensFacing.intValue() != CameraCharacteristics.LENS_FACING_FRONT ? -1 : 1)) + 360) % 360;
        }

        /**
         * Static bridge to the private calculation, used by the orientation listener.
         */
        public static final int computeRotation(Companion companion, CameraCharacteristics cameraCharacteristics, int deviceRotation) {
            return companion.calculateJpegRotation(cameraCharacteristics, deviceRotation);
        }
    }

    public OrientationLiveData(Context context, final CameraCharacteristics cameraCharacteristics) {
        super();
        this.orientationListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Buckets the angle into quarter-turn steps 0..3.
                int rotationStep = 0;
                // Angles up to 45 and above 315 stay at step 0, so 30 and 330 both give 0, while
                // 100 gives 1, 200 gives 2 and 300 gives 3. The unknown reading of -1, reported
                // when the device lies flat, also lands in step 0.
                if (orientation > 45) {
                    if (orientation <= 135) {
                        rotationStep = 1;
                    } else if (orientation <= 225) {
                        rotationStep = 2;
                    } else if (orientation <= 315) {
                        rotationStep = 3;
                    }
                }
                int rotation = Companion.computeRotation(OrientationLiveData.Companion, cameraCharacteristics, rotationStep);
                Integer current = OrientationLiveData.this.getValue();
                // The first reading always posts because the value starts null; after that,
                // readings within the same bucket do not wake observers.
                if (current == null || rotation != current.intValue()) {
                    OrientationLiveData.setOrientationValue(OrientationLiveData.this, rotation);
                }
            }
        };
    }

    public static final void setOrientationValue(OrientationLiveData orientationLiveData, Integer value) {
        // postValue hands the value to the main thread, so this can be called from any thread; if
        // several posts arrive before delivery, observers see only the latest.
        orientationLiveData.postValue(value);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // The sensor listener is enabled only while someone observes, and it is disabled again in
        // onInactive.
        this.orientationListener.enable();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        this.orientationListener.disable();
    }
}
