/*
 * Drives a camera from opening to preview. When the device opens, it is registered with the
 * controller and a capture session is requested over the controller's surfaces on its background
 * handler. When that session is configured, preview starts and the open time is stamped.
 * Disconnects and device errors close the device and clear the controller's reference. Device
 * errors and session setup failures are logged and shown on the live view.
 */
package app.liveness.capture

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.SystemClock
import app.liveness2.CameraController
import app.media.AppPrefs
import logging.Logger2

/**
 * A [CameraDevice.StateCallback] class that passes camera state changes to the appropriate
 * [CameraController].
 */
internal class CameraStateCallback(
    private val camera: CameraController,
    private val texture: SurfaceTexture
) :
    CameraDevice.StateCallback() {

    override fun onOpened(device: CameraDevice) {
        val sessionCallback = CameraSessionCallback(device, camera)
        // The device is registered before the session request, so the controller already holds it
        // when the session callbacks run.
        CameraController.setDevice(device, camera)
        try {
            device.createCaptureSession(
                CameraController.createSurfaces(camera, texture),
                sessionCallback,
                camera.backgroundHandler
            )
        } catch (e: Exception) {
            // A failure to request the session goes to the controller instead of being thrown back
            // to the camera framework.
            camera.onError(e)
        }
    }

    override fun onDisconnected(device: CameraDevice) {
        try {
            Logger2.log("PureLiveLivenessSDK", "Camera ${CameraController.getCameraId(camera)} has been disconnected")
            device.close()
            camera.cameraDevice = null
        } catch (e: Exception) {
            camera.onError(e)
        }
    }

    override fun onError(device: CameraDevice, error: Int) {
        // Only a fatal device error sets the persistent flag; every other code is just logged and
        // shown.
        if (error == CameraDevice.StateCallback.ERROR_CAMERA_DEVICE) AppPrefs.setFlag("com.calnevia.live.KEY_FATAL_DEVICE")

        val msg = when (error) {
            CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Fatal (device)"
            CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Device policy"
            CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
            CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Fatal (service)"
            CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
            else -> "Unknown"
        }
        val message = "Camera ${CameraController.getCameraId(camera)} error: ($error) $msg"
        Logger2.log("PureLiveLivenessSDK", message)
        camera.liveView.showMedia(5, null, message)
        // The failed device is closed and its reference cleared, so later code cannot reuse it.
        device.close()
        camera.cameraDevice = null
    }

    /**
     * A [CameraCaptureSession.StateCallback] class that handles camera session configuration
     * events.
     */
    internal class CameraSessionCallback(
        private val device: CameraDevice,
        private val camera: CameraController
    ) : CameraCaptureSession.StateCallback() {

        override fun onConfigured(session: CameraCaptureSession) {
            CameraController.setSession(camera, session)
            camera.startPreview(session, false)
            // The timestamp is monotonic, so wall-clock changes do not affect it.
            camera.lastOpenedAt = SystemClock.elapsedRealtime()
        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
            val msg = "Camera ${device.id} session configuration failed"
            Logger2.log("PureLiveLivenessSDK", msg)
            camera.liveView.showMedia(5, null, msg)
        }
    }
}
