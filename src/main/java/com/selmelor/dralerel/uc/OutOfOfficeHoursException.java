/*
 * Checked exception built either around a cause or around a message string.
 */
package com.selmelor.dralerel.uc;

public class OutOfOfficeHoursException extends Exception{
    public OutOfOfficeHoursException(Throwable cause) {
        super(cause);
    }

    public OutOfOfficeHoursException(String message){
        super(message);
    }
}
