package paymentplan;

/**
 * Parameters of the EPP apply call: the transaction and the chosen plan's reference.
 */
public class ApplyPaymentPlanParams {

    public String transactionId;
    public String reference;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
