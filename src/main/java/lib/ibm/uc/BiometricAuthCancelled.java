package lib.ibm.uc;

/**
 * The user cancelled the biometric prompt.
 */
public class BiometricAuthCancelled extends Exception {
}
