/*
 * Gson body of four String fields, each with a plain getter and setter and no checks: account
 * type, product, statement id and statement type.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class StatementQuery {

    @SerializedName("accountType")
    private String accountType;

    /**
     * Sent as productID with a capital ID, whereas StatementRequest sends productId; the key in
     * this annotation is what goes out.
     */
    @SerializedName("productID")
    private String productId;

    @SerializedName("statementId")
    private String statementId;

    @SerializedName("statementType")
    private String statementType;


    public StatementQuery() {
    }

    public String getAccountType() {
        return accountType;
    }

    public String getProductId() {
        return productId;
    }

    public String getStatementId() {
        return statementId;
    }

    public String getStatementType() {
        return statementType;
    }


    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }
}
