/*
 * Request body for reissuing a card, holding the card ID, a reason string and an address; Gson
 * serializes each field under its annotated key.
 */
package api.card.model;

import com.google.gson.annotations.SerializedName;
import com.selmelor.dralerel.mfp.DetailedAddress;

public class CardReissueRequest {
    @SerializedName("deliveryAddress")
    private PostalAddress deliveryAddress;
    @SerializedName("reissueReason")
    private String reissueReason;
    @SerializedName("cardID")
    private String cardID;
    /** The service-request form of the address, set by ReissueCardAddressRequest in place of deliveryAddress. */
    @SerializedName("addressDetails")
    private DetailedAddress addressDetails;

    /**
     * Only a setter exists for addressDetails, so callers can fill it but nothing in this class
     * reads it back; left null, the key is dropped from Gson's default output.
     */
    public void setAddressDetails(DetailedAddress addressDetails) {
        this.addressDetails = addressDetails;
    }

    public PostalAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(PostalAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getReissueReason() {
        return reissueReason;
    }

    public void setReissueReason(String reissueReason) {
        this.reissueReason = reissueReason;
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }
}
