/*
 * Checked exception that just wraps the cause it is given.
 */
package com.selmelor.dralerel.uc;

public class LoadBankException  extends  Exception{
    public LoadBankException(Throwable cause) {
        super(cause);
    }
}
