package paymentplan;

/**
 * Parameters of the EPP plans call: the transaction whose plans are asked for.
 */
public class GetPaymentPlansParams {

    public String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
