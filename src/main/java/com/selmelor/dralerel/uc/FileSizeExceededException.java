/*
 * Checked exception, cause optional; STPApplyCard shows it and calls retry.
 */
package com.selmelor.dralerel.uc;

public class FileSizeExceededException extends Exception {
    public FileSizeExceededException(Throwable cause) {
        super(cause);
    }

    public FileSizeExceededException() {
        super();
    }
}
