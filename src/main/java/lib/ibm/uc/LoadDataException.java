package lib.ibm.uc;

/**
 * Data could not be loaded from the server: an error status, or a failure on the way.
 */
public class LoadDataException extends Exception {

    public LoadDataException(String message) {
        super(message);
    }

    public LoadDataException(Throwable cause) {
        super(cause);
    }
}
