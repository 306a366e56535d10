/*
 * Checked exception holding an integer error code, which getCode returns; the login shows it and
 * cancels.
 */
package lib.ibm.uc;

public class LoginCardValidationException extends Exception {
    public int errorCode;

    public LoginCardValidationException(final int errorCode) {
        this.errorCode = errorCode;
    }

    public int getCode() {
        return errorCode;
    }
}
