package lib.ibm.uc;

/**
 * A manager (back-end call) failed; the cause says why.
 */
public class ManagerException extends Exception {

    public ManagerException(Throwable cause) {
        super(cause);
    }
}
