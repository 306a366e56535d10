/*
 * Top-level JSON object for a new beneficiary, combining identity fields with nested
 * AccountDetails and BankDetails. AddBeneficiaryRequest builds one per request through the
 * setters. Gson writes it using the SerializedName keys, so renaming a Java field leaves the wire
 * format unchanged, while editing an annotation changes it.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails {
    /**
     * When this nested object is left null, Gson omits the whole accountDetails key rather than
     * writing an empty object.
     */
    @SerializedName("accountDetails")
    private AccountDetails accountDetails;
    @SerializedName("alias")
    private String alias;
    @SerializedName("bankDetails")
    private BankDetails bankDetails;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("name")
    private String name;
    @SerializedName("operationType")
    private String operationType;
    /**
     * Key spelled relationshipID with an upper-case ID, exactly as it appears in the JSON.
     */
    @SerializedName("relationshipID")
    private String relationshipID;

    public AccountDetails getAccountDetails() {
        return this.accountDetails;
    }

    public String getAlias() {
        return this.alias;
    }

    public BankDetails getBankDetails() {
        return this.bankDetails;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getName() {
        return this.name;
    }

    public String getOperationType() {
        return this.operationType;
    }

    public String getRelationshipID() {
        return this.relationshipID;
    }

    public void setAccountDetails(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setRelationshipID(String relationshipID) {
        this.relationshipID = relationshipID;
    }
}
