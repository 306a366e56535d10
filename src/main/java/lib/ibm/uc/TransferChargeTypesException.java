package lib.ibm.uc;

/**
 * The charge types of a transfer could not be loaded.
 */
public class TransferChargeTypesException extends Exception {
}
