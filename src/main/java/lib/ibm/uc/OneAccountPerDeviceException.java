/*
 * Checked exception built from a cause or message; authenticate may throw it, and the login
 * retries.
 */
package lib.ibm.uc;

public class OneAccountPerDeviceException extends Exception {

    public OneAccountPerDeviceException(Throwable t) {
        super(t);
    }

    public OneAccountPerDeviceException(String s) {
        super(s);
    }

}
