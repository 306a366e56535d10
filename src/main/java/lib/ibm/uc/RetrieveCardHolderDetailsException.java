package lib.ibm.uc;

/**
 * The card holder's details could not be loaded.
 */
public class RetrieveCardHolderDetailsException extends Exception {

    public RetrieveCardHolderDetailsException(Throwable cause) {
        super(cause);
    }
}
