package lib.ibm.uc;

/**
 * The authenticator (login, OTP) failed, with the back end's message or the cause.
 */
public class AuthenticatorException extends Exception {

    public AuthenticatorException(String message) {
        super(message);
    }

    public AuthenticatorException(Throwable cause) {
        super(cause);
    }
}
