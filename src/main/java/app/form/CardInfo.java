/*
 * Holds the card choices in an application: a consent flag, the chosen credit limit, the name on
 * the card and the product type, plus an amount, a currency, enabled and confirmed flags and a
 * value string. Gson maps each field to the JSON key in its @SerializedName, keeping the spelling
 * consentRecieved as written.
 */
package app.form;

import com.google.gson.annotations.SerializedName;

public class CardInfo {
    /**
     * Primitive boolean and double fields always serialize, as false or 0.0 when never set, so the
     * JSON cannot tell an unanswered field from false or zero.
     */
    @SerializedName("consentRecieved")
    public boolean consentRecieved;
    @SerializedName("creditLimitOpted")
    public double creditLimitOpted;
    @SerializedName("nameOnCard")
    public String nameOnCard;
    /**
     * The only private field, so code outside this class must use getProductType and
     * setProductType.
     */
    @SerializedName("productType")
    private String productType;

    public CardInfo() {
    }


    public boolean isConsentRecieved() {
        return consentRecieved;
    }

    public void setConsentRecieved(boolean consentRecieved) {
        this.consentRecieved = consentRecieved;
    }

    public double getCreditLimitOpted() {
        return creditLimitOpted;
    }

    public void setCreditLimitOpted(double creditLimitOpted) {
        this.creditLimitOpted = creditLimitOpted;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * amount and creditLimitOpted are separate keys, and nothing in this class ties one to the
     * other.
     */
    @SerializedName("amount")
    public double amount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("value")
    public String value;
    @SerializedName("confirmed")
    public boolean confirmed;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

}
