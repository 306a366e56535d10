package lib.ibm.uc;

/**
 * The device's location settings are off and were not resolved; the cause, if any, says why.
 */
public class UnresolvedLocationSettings extends Exception {

    public UnresolvedLocationSettings(Throwable cause) {
        super(cause);
    }
}
