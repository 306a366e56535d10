package lib.ibm.uc;

/**
 * The relationship list could not be loaded.
 */
public class LoadRelationshipsException extends Exception {

    public LoadRelationshipsException(Throwable cause) {
        super(cause);
    }
}
