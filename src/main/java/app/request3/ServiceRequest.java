/*
 * Gson-mapped service request body with four string fields, filled through setters.
 */
package app.request3;

import com.google.gson.annotations.SerializedName;

public class ServiceRequest {
    /**
     * JSON keys differ from the field names: topic goes out as serviceRequestTopic, description as
     * serviceRequestDescription, cardId as cardID and email as emailID, so renaming a field leaves
     * the wire format unchanged.
     */
    @SerializedName("serviceRequestTopic")
    private String topic;

    @SerializedName("serviceRequestDescription")
    private String description;

    @SerializedName("cardID")
    private String cardId;

    @SerializedName("emailID")
    private String email;

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public String getCardId() {
        return cardId;
    }

    public String getEmail() {
        return email;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
