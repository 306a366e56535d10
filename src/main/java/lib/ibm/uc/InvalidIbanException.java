package lib.ibm.uc;

/**
 * The IBAN given for a beneficiary is not valid.
 */
public class InvalidIbanException extends Exception {
}
