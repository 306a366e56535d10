package lib.ibm.uc;

/**
 * A payment request failed.
 */
public class PaymentsManagerException extends Exception {

    public PaymentsManagerException(Throwable cause) {
        super(cause);
    }
}
