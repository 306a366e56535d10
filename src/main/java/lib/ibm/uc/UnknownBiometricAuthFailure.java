package lib.ibm.uc;

/**
 * The biometric prompt failed for a reason it did not give.
 */
public class UnknownBiometricAuthFailure extends Exception {
}
