package auth;

/**
 * What a login attempt gave: whether it succeeded, and whether the device must be verified before
 * the user may go on. A new result is a plain success.
 */
public class AuthResult {

    public boolean success = true;

    public boolean verificationRequired;

    public boolean isSuccess() {
        return success;
    }

    public boolean requiresVerification() {
        return verificationRequired;
    }
}
