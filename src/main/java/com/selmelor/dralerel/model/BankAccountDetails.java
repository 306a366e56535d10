/*
 * Holds one bank account's holder name, number, bank, type, branch and IFSC code as plain text.
 * Every field starts null, and the setters store any value given, empty or null included, with no
 * format check.
 */
package com.selmelor.dralerel.model;

public class BankAccountDetails {
    public String accountHolderName;
    /**
     * Kept as text, so an account number with leading zeros keeps them, as it would not if held as
     * a number.
     */
    public String accountNumber;
    public String bankName;
    public String accountType;
    public String branchName;
    public String ifscCode;

    public String getBankName() {
        return bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }
}
