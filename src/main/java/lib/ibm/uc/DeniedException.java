/*
 * Checked exception, built from a cause or message, that authenticate may throw.
 */
package lib.ibm.uc;

/**
 * User access is denied.
 */
public class DeniedException extends Exception {

    public DeniedException(Throwable t) {
        super(t);
    }

    public DeniedException(String s) {
        super(s);
    }

}
