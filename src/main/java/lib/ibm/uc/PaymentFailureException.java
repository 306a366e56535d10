package lib.ibm.uc;

/**
 * The payment was processed but did not go through.
 */
public class PaymentFailureException extends Exception {
}
