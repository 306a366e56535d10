/*
 * Checked exception that only wraps its cause.
 */
package com.selmelor.dralerel.uc;

public class OnBoardIncompleteException  extends Exception {

    public OnBoardIncompleteException(Throwable cause) {
        super(cause);
    }
}
