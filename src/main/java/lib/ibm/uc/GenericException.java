/*
 * Checked exception created either without arguments or wrapping an underlying cause.
 */
package lib.ibm.uc;

public class GenericException extends Exception {

    public GenericException(Throwable cause) {
        super(cause);
    }

    public GenericException() {
    }
}
