/*
 * Gson body of five String fields, each with a plain getter and setter and no validation: account,
 * document type, product, statement date and statement id.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class StatementRequest {
    /**
     * Key accountID, as in AccountProductRequest.
     */
    @SerializedName("accountID")
    private String accountId;

    @SerializedName("documentType")
    private String documentType;

    @SerializedName("productId")
    private String productId;

    /**
     * The date is a free String; no format is checked or converted here, so it is sent exactly as
     * the caller set it.
     */
    @SerializedName("statementDate")
    private String statementDate;

    @SerializedName("statementId")
    private String statementId;

    public StatementRequest() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getProductId() {
        return productId;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }
}
