package lib.ibm.model;

import java.io.Serializable;

/**
 * The bank details of the customer's account, as read from the profile.
 */
public class BankDetails implements Serializable {

    public String bankName;

    public String branchAddress;

    public String swiftCode;

    public String iban;

    public String routingNumber;

    public String balance;

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchAddress;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getIban() {
        return iban;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public String getBalance() {
        return balance;
    }
}
