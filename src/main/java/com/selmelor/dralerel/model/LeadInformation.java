/*
 * Holds bank account details as public strings with plain getters and setters: account number and
 * name, IBAN, branch and SWIFT codes, currency, bank name and country.
 */
package com.selmelor.dralerel.model;

public class LeadInformation {

    public String accountNumber;

    public String accountName;

    /**
     * iban and swiftCode are stored as given, with no format or checksum check, and start null
     * like every field here.
     */
    public String iban;

    public String branchCode;

    public String swiftCode;

    /**
     * currency and country are free strings, not java.util.Currency or DfCountry objects, so
     * nothing here checks that they name a real currency or country.
     */
    public String currency;

    public String bankName;

    public String country;



    public String getBankName() {
        return bankName;
    }


    public String getIban() {
        return iban;
    }


    public String getBranchCode() {
        return branchCode;
    }


    public String getSwiftCode() {
        return swiftCode;
    }


    public String getCountry() {
        return country;
    }


    public String getAccountNumber() {
        return accountNumber;
    }


    public String getAccountName() {
        return accountName;
    }


    public String getCurrency() {
        return currency;
    }


    public void setBankName(String bankName) {
        this.bankName = bankName;
    }


    public void setIban(String iban) {
        this.iban = iban;
    }


    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }


    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }


    public void setCountry(String country) {
        this.country = country;
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }


    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
