package lib.ibm.uc;

/**
 * None of the customer's accounts can pay; the message says so to the user.
 */
public class NoPayingAccounts extends Exception {

    public NoPayingAccounts(String message) {
        super(message);
    }
}
