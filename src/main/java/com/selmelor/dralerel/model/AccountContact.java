package com.selmelor.dralerel.model;

/**
 * Adds an account number to the StringPair fields; it is null until set.
 */
public class AccountContact extends StringPair {

    public String accountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
