package lib.ibm.uc;

/**
 * The exchange rate of a transfer could not be loaded.
 */
public class TransferRateException extends Exception {

    public TransferRateException(Throwable cause) {
        super(cause);
    }
}
