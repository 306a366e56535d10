/*
 * Checked exception that wraps the cause given to its single constructor.
 */
package lib.ibm.uc;

public class RetrievePaymentPlansException extends Exception {

    public RetrievePaymentPlansException(Throwable cause) {
        super(cause);
    }
}
