package lib.ibm.uc;

/**
 * Blocked country.
 */
public class BlockedCountryException extends Exception {
}
