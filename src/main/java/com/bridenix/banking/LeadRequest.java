/*
 * Gson body with one field, the lead id, sent under the key leadID; it stays null until set.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class LeadRequest {
    @SerializedName("leadID")
    private String leadId;

    public LeadRequest() {
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }
}
