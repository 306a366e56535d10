package app.form;

import com.google.gson.annotations.SerializedName;

public class CardInfo {
    /**
     * The JSON key is spelled consentRecieved. Renaming it changes what is read and written.
     */
    @SerializedName("consentRecieved")
    public boolean consentRecieved;
    /**
     * Primitive fields cannot be null, so missing values read as false and 0.0.
     */
    @SerializedName("creditLimitOpted")
    public double creditLimitOpted;
    @SerializedName("nameOnCard")
    public String nameOnCard;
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
}
