/*
 * Checked exception built from either an underlying cause or a message string.
 */
package lib.ibm.uc;

public class OnHoldException extends Exception {

    public OnHoldException(Throwable t) {
        super(t);
    }

    public OnHoldException(String s) {
        super(s);
    }

}
