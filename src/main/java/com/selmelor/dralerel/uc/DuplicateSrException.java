/*
 * Carries srNumber, which DfKycEmirate hands to showDuplicate; no message or cause is set.
 */
package com.selmelor.dralerel.uc;

public class DuplicateSrException extends Exception {

    public String srNumber;

    public DuplicateSrException(String srNumber) {
        this.srNumber = srNumber;
    }

    public String getSrNumber() {
        return srNumber;
    }

    public void setSrNumber(String srNumber) {
        this.srNumber = srNumber;
    }
}
