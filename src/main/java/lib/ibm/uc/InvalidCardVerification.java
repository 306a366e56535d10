package lib.ibm.uc;

/**
 * Thrown when a card can't be verified.
 */
public class InvalidCardVerification extends Exception {
}
