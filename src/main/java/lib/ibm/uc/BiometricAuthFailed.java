package lib.ibm.uc;

/**
 * The biometric prompt did not recognise the user, with the prompt's message.
 */
public class BiometricAuthFailed extends Exception {

    public BiometricAuthFailed(String message) {
        super(message);
    }
}
