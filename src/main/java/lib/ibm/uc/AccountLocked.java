package lib.ibm.uc;

/**
 * Thrown by authenticate when the account is locked; the login shows it and aborts.
 */
public class AccountLocked extends Exception {
}
