package cn.taltelix.scanner.ui.camera.size

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import cn.taltelix.scanner.ui.camera.CameraViewModel
import cn.taltelix.scanner.ui.camera.CombinedCaptureResult
import cn.taltelix.scanner.ui.camera.OrientationLiveData
import cn.taltelix.scanner.util.PrefsUtil
import cn.taltelix.scanner.util.RotationUtil
import java.util.concurrent.ArrayBlockingQueue
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Camera2 engine of the camera screen: the back camera previews on the given surface, and pictures
 * are taken as JPEG through an ImageReader at the largest JPEG size. The flash mode ("off", "on",
 * "auto" or "torch") applies to the preview and to every picture. A holder without a surface yet
 * (a host with no display) leaves the preview target out.
 */
class CameraController(activity: Activity, private val surface: Surface?, viewModel: CameraViewModel) {
    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * first throws if the device reports no back-facing camera.
     */
    private val cameraId = cameraManager.cameraIdList.first {
        cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
    }
    val characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)

    // Camera and image callbacks run on this thread, away from the main thread.
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler = Handler(cameraThread.looper)

    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var previewRequest: CaptureRequest.Builder? = null
    private var flashMode = "off"

    /** Opens the camera and starts the preview with the flash mode stored by the flash menu. */
    fun startPreview(scope: CoroutineScope) {
        // The steps depend on each other. The camera opens before the reader is built, and the
        // session needs both before the preview request exists.
        scope.launch {
            val device = openCamera()
            camera = device
            // Picks the largest JPEG size by pixel count: 4000x3000 (12,000,000) beats 4032x2268
            // (9,144,576).
            val size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                .getOutputSizes(ImageFormat.JPEG).maxByOrNull { it.width * it.height }!!
            val reader = ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, IMAGE_BUFFER_SIZE)
            imageReader = reader
            // listOfNotNull drops a missing surface, so the session then has only the reader as a
            // target.
            session = createCaptureSession(device, listOfNotNull(surface, reader.surface))
            // The preview never targets the reader, so preview frames do not fill the reader's
            // queue.
            previewRequest = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { surface?.let(::addTarget) }
            // Also starts the repeating preview request, using the stored mode or "off" when none
            // is stored.
            setFlashMode(PrefsUtil.getValue("pref_flash_mode", "off") as String)
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun openCamera(): CameraDevice = suspendCancellableCoroutine { cont ->
        cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) = cont.resume(device)

            override fun onDisconnected(device: CameraDevice) = device.close()

            override fun onError(device: CameraDevice, error: Int) = device.close()
        }, cameraHandler)
    }

    @Suppress("DEPRECATION")
    private suspend fun createCaptureSession(device: CameraDevice, targets: List<Surface>): CameraCaptureSession =
        suspendCancellableCoroutine { cont ->
            device.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)

                override fun onConfigureFailed(session: CameraCaptureSession) = session.close()
            }, cameraHandler)
        }

    /** Sets the flash mode on the running preview; the mode is kept for the next preview and picture. */
    fun setFlashMode(mode: String) {
        flashMode = mode
        // Before the preview exists only the mode is stored; startPreview applies it later.
        val request = previewRequest ?: return
        applyFlashMode(request)
        // Replacing the repeating request applies the new flash setting without reopening the
        // camera.
        session?.setRepeatingRequest(request.build(), null, cameraHandler)
    }

    private fun applyFlashMode(request: CaptureRequest.Builder) {
        // "off", "torch" and any unknown mode keep plain auto-exposure, because FLASH_MODE only
        // takes effect while AE does not control the flash.
        val aeMode = when (flashMode) {
            "on" -> CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
            "auto" -> CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
            else -> CaptureRequest.CONTROL_AE_MODE_ON
        }
        request.set(CaptureRequest.CONTROL_AE_MODE, aeMode)
        request.set(CaptureRequest.FLASH_MODE,
            if (flashMode == "torch") CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF)
    }

    /**
     * Takes one JPEG picture. The result carries the image and the EXIF orientation for the sensor
     * and the device orientation; the caller closes it.
     */
    suspend fun takePicture(scope: CoroutineScope, orientation: OrientationLiveData): CombinedCaptureResult =
        suspendCancellableCoroutine { cont ->
            val reader = imageReader!!
            // Images left over from an earlier capture are dropped.
            generateSequence { reader.acquireNextImage() }.forEach { it.close() }
            // The capacity matches the reader's maxImages, the most images it can have acquired at
            // once.
            val imageQueue = ArrayBlockingQueue<Image>(IMAGE_BUFFER_SIZE)
            reader.setOnImageAvailableListener({ imageQueue.add(it.acquireNextImage()) }, cameraHandler)
            val request = camera!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                applyFlashMode(this)
            }
            session!!.capture(request.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                    // take() blocks until the image arrives, which can come after
                    // onCaptureCompleted. Running it on the camera thread would stop the listener
                    // above from ever delivering it.
                    scope.launch(Dispatchers.IO) {
                        val image = imageQueue.take()
                        // The listener is removed after one image so that later frames are not
                        // queued.
                        reader.setOnImageAvailableListener(null, null)
                        // If no device orientation has been observed yet, this falls back to the
                        // rotation for orientation 0.
                        val rotation = orientation.value ?: OrientationLiveData.Companion.computeRotation(OrientationLiveData.Companion, characteristics, 0)
                        // cameraId is always the back camera, so mirrored is false here.
                        val mirrored = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
                        cont.resume(CombinedCaptureResult(image, result, RotationUtil.exifOrientation(rotation, mirrored), reader.imageFormat))
                    }
                }
            }, cameraHandler)
        }

    /** Closes the session and the camera; startPreview opens them again. */
    fun stop() {
        // The session is closed before the camera and the reader it targets.
        session?.close()
        camera?.close()
        imageReader?.close()
        session = null
        camera = null
        imageReader = null
        // With previewRequest null, setFlashMode only stores the mode until the next startPreview.
        previewRequest = null
    }

    fun release() {
        stop()
        // quitSafely lets messages already due run and then ends the thread. A HandlerThread
        // cannot be started again, so the controller is done after this.
        cameraThread.quitSafely()
    }

    companion object {
        // Images the reader holds at once.
        private const val IMAGE_BUFFER_SIZE = 3
    }
}
