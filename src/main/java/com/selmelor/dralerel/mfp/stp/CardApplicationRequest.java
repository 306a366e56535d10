/*
 * Builds the card application payload. It joins an application id, two consent and address flags,
 * a residential Address and a CardInfo, and Gson serializes the nested objects as JSON
 * sub-objects. The class only holds the values; it does not check that the address is filled in
 * when the same-as-primary flag is false.
 */
package com.selmelor.dralerel.mfp.stp;

import com.google.gson.annotations.SerializedName;

public class CardApplicationRequest {

    @SerializedName("applicationID")
    public String applicationID;

    /**
     * The JSON key spells "as" in lower case (isAddressSameasPrimary), unlike the Java name. Raw
     * JSON must use that exact spelling.
     */
    @SerializedName("isAddressSameasPrimary")
    public boolean isAddressSameAsPrimary;

    /**
     * Serialized under tandcCustConsent. The primitive boolean makes an absent key read as false.
     */
    @SerializedName("tandcCustConsent")
    public boolean isTandCustConsent;

    /**
     * Created empty when the object is built, so getResidentialAddress returns a non-null object
     * until a setter replaces it.
     */
    @SerializedName("residentialAddress")
    public Address residentialAddress = new Address();

    /**
     * Also created empty up front, so callers can fill cardInfo in place without a null check.
     */
    @SerializedName("cardInfo")
    public CardInfo cardInfo = new CardInfo();


    public String getApplicationID() {
        return applicationID;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public Address getResidentialAddress() {
        return residentialAddress;
    }

    public boolean isAddressSameAsPrimary() {
        return isAddressSameAsPrimary;
    }

    public boolean isTandCustConsent() {
        return isTandCustConsent;
    }

    public void setAddressSameAsPrimary(boolean addressSameAsPrimary) {
        isAddressSameAsPrimary = addressSameAsPrimary;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    /**
     * Replaces the whole CardInfo reference, and a null argument is stored as given.
     */
    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * Replaces the whole Address, so values set earlier on the old instance are dropped from this
     * request.
     */
    public void setResidentialAddress(Address residentialAddress) {
        this.residentialAddress = residentialAddress;
    }

    public void setTandCustConsent(boolean tandCustConsent) {
        isTandCustConsent = tandCustConsent;
    }

}
