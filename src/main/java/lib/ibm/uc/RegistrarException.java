package lib.ibm.uc;

/**
 * The registration request failed.
 */
public class RegistrarException extends Exception {

    public RegistrarException(Throwable cause) {
        super(cause);
    }
}
