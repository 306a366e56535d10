package lib.ibm.uc;

/**
 * Thrown when a payment plan can't be applied.
 */
public class ApplyPaymentPlanException extends Exception {

    /**
     * Keeps the underlying failure as the cause for later inspection.
     */
    public ApplyPaymentPlanException(Throwable cause) {
        super(cause);
    }
}
