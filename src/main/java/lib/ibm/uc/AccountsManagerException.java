package lib.ibm.uc;

/**
 * Loading or changing the customer's accounts failed.
 */
public class AccountsManagerException extends Exception {

    public AccountsManagerException(Throwable cause) {
        super(cause);
    }
}
