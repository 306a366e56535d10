package lib.ibm.uc;

/**
 * The quoted exchange rate expired before the transfer was made.
 */
public class TransferRateExpired extends Exception {
}
