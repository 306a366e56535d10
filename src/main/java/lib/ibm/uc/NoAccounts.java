package lib.ibm.uc;

/**
 * The customer has no accounts.
 */
public class NoAccounts extends Exception {
}
