/*
 * Gson request body holding one card id, written under the JSON key "cardID".
 */
package app.request2;

import com.google.gson.annotations.SerializedName;

public class CardIdRequest {
    @SerializedName("cardID")
    private String cardID;

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }
}
