package facecrop;

/**
 * Told when the face capture is cancelled by the user or fails.
 */
public interface FaceCaptureListener {

    void onFaceCaptureCancelled();

    void onFaceCaptureFailed();
}
