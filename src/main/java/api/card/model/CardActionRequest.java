/*
 * Request body for an action on one card: Gson maps its five string fields to JSON keys of the
 * same names, and the getters and setters read and fill them without checks, so fields never set
 * stay null.
 */
package api.card.model;

import com.google.gson.annotations.SerializedName;

public class CardActionRequest {
    @SerializedName("blockCode")
    private String blockCode;
    @SerializedName("cardAction")
    private String cardAction;
    /**
     * The JSON key is spelled cardID, with a capital ID, so the receiving side must use that exact
     * case.
     */
    @SerializedName("cardID")
    private String cardID;
    @SerializedName("cardValidationObj")
    private String cardValidationObj;
    @SerializedName("pin")
    private String pin;

    public String getBlockCode() {
        return this.blockCode;
    }

    public String getCardAction() {
        return this.cardAction;
    }

    public String getCardID() {
        return this.cardID;
    }

    public String getCardValidationObj() {
        return this.cardValidationObj;
    }

    public String getPin() {
        return this.pin;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public void setCardAction(String cardAction) {
        this.cardAction = cardAction;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setCardValidationObj(String cardValidationObj) {
        this.cardValidationObj = cardValidationObj;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
