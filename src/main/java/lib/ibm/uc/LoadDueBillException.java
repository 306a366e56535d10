/*
 * Checked exception that wraps the cause passed to its only constructor.
 */
package lib.ibm.uc;

public class LoadDueBillException extends Exception {

    public LoadDueBillException(Throwable cause) {
        super(cause);
    }
}
