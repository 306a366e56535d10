/*
 * Checked exception holding an integer error code that getCode hands back to callers.
 */
package lib.ibm.uc;

public class ValidationException extends Exception {

    public int errorCode;

    public ValidationException(final int errorCode) {
        this.errorCode = errorCode;
    }

    public int getCode() {
        return errorCode;
    }
}
