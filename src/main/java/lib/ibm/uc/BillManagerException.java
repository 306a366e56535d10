package lib.ibm.uc;

/**
 * A bill request failed.
 */
public class BillManagerException extends Exception {

    public BillManagerException(Throwable cause) {
        super(cause);
    }
}
