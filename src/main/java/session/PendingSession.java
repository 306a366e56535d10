package session;

import auth.AuthResult;

/**
 * The login result DfAuthenticator hands back: an AuthResult that also tells whether the session
 * still waits for an OTP step and whether the EFR (face and ID) flow must run before it is usable.
 */
public class PendingSession extends AuthResult {

    public boolean otpRequired;
    public boolean efrFlowRequired;

    public boolean isOtpRequired() {
        return otpRequired;
    }

    public void setOtpRequired(boolean otpRequired) {
        this.otpRequired = otpRequired;
    }

    public boolean isEfrFlowRequired() {
        return efrFlowRequired;
    }

    public void setEfrFlowRequired(boolean efrFlowRequired) {
        this.efrFlowRequired = efrFlowRequired;
    }

    /** The login goes on to the EFR flow (the device registered by face and ID) first. */
    @Override
    public boolean isSuccess() {
        return efrFlowRequired;
    }

    /** The login still waits for the one-time password step (a device new to the customer). */
    @Override
    public boolean requiresVerification() {
        return otpRequired;
    }
}
