package lib.ibm.uc;

/**
 * The payment receipt could not be made.
 */
public class ReceiptDownloadException extends Exception {

    public ReceiptDownloadException(Throwable cause) {
        super(cause);
    }
}
