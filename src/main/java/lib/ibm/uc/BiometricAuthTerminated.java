package lib.ibm.uc;

/**
 * The biometric prompt ended without a result.
 */
public class BiometricAuthTerminated extends Exception {
}
