/*
 * Gson request body holding a card id and a unique user id, written under "cardID" and
 * "uniqueUserID". Both are null until set.
 */
package app.request2;

import com.google.gson.annotations.SerializedName;

public class CardUserRequest {
    @SerializedName("cardID")
    private String cardID;

    @SerializedName("uniqueUserID")
    private String uniqueUserID;

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setUniqueUserID(String uniqueUserID) {
        this.uniqueUserID = uniqueUserID;
    }
}
