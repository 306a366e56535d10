package app.bank;

import app.context.Payee;

import lib.ibm.model.Address;
import lib.ibm.model.Country;

/**
 * A bank as a payment recipient, filled field by field from the back end's bank lists. Subclasses
 * give the currency and the countries the bank accepts.
 */
public abstract class BankPayee implements Payee {

    public String bankId;
    public String bankName;
    public String bankCode;
    public String ibanBankCode;
    public String bankSwiftCode;
    public String accountNumber;
    public String bic;
    public Address address;
    public Country country;

    @Override
    public String getId() {
        return bankId;
    }

    @Override
    public String getName() {
        return bankName;
    }

    @Override
    public String getBankName() {
        return bankName;
    }

    @Override
    public String getCode() {
        return bankCode;
    }

    @Override
    public String getBranchCode() {
        return ibanBankCode;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public Country getCountry() {
        return country;
    }

    @Override
    public String getBic() {
        return bic;
    }

    /**
     * The code that identifies the bank abroad, checked against the country's code length: the
     * bank code the new-beneficiary form stores (accountNumber).
     */
    @Override
    public String getValue() {
        return accountNumber;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
