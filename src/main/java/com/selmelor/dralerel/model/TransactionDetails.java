/*
 * Records a transaction's id, parties, narrative, purpose, fee, confirmation flag and amount. Two
 * fields each have two accessor pairs: getCompanyName and setCompanyName read and write amount,
 * and getReferenceCode and setReferenceCode read and write fee, so a value set under either name
 * is read back under both.
 */
package com.selmelor.dralerel.model;

public class TransactionDetails {

    public String transactionId;

    public String payerName;

    public String beneficiaryName;

    public String narrative;

    public String purpose;

    /**
     * fee is a boxed Double that starts null; getFee and getReferenceCode both return it, so
     * setFee(2.5) makes getReferenceCode() return 2.5.
     */
    public Double fee;

    public boolean confirmed;


    /**
     * The amount the employment screen takes (EmployerDetailsViewModel, as the company-name
     * accessors) and the employer details requests send; fee holds the surplus computed from it
     * (the reference-code accessors there).
     */
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getCompanyName() {
        return amount;
    }

    /**
     * Overwrites amount; there is no separate company-name field, so getAmount returns the same
     * string afterwards.
     */
    public void setCompanyName(String amount) {
        this.amount = amount;
    }

    public Double getReferenceCode() {
        return fee;
    }

    public void setReferenceCode(Double fee) {
        this.fee = fee;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }


    public Double getFee() {
        return fee;
    }


    public String getPurpose() {
        return purpose;
    }


    public String getPayerName() {
        return payerName;
    }


    public String getNarrative() {
        return narrative;
    }


    public String getTransactionId() {
        return transactionId;
    }


    public boolean getConfirmed() {
        return confirmed;
    }


    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }


    public void setFee(Double fee) {
        this.fee = fee;
    }


    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }


    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }


    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }


    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }


    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

}
