package lib.ibm.uc;

/**
 * The transfer reasons could not be loaded.
 */
public class TransferReasonsException extends Exception {

    public TransferReasonsException(Throwable cause) {
        super(cause);
    }
}
