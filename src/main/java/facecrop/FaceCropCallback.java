package facecrop;

/**
 * What FaceCropExecutor is given to report a finished crop to; the liveness fragment's
 * FaceCropHandler is the one that the executor accepts.
 */
public interface FaceCropCallback {
}
