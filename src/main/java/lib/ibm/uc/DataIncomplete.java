package lib.ibm.uc;

/**
 * Data the use case needs is missing.
 */
public class DataIncomplete extends Exception {
}
