package lib.ibm.uc;

/**
 * Data could not be stored on the device.
 */
public class StoreDataException extends Exception {

    public StoreDataException(Throwable cause) {
        super(cause);
    }
}
