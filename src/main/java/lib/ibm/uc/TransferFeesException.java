package lib.ibm.uc;

/**
 * The fees of a transfer could not be loaded.
 */
public class TransferFeesException extends Exception {

    public TransferFeesException(Throwable cause) {
        super(cause);
    }
}
