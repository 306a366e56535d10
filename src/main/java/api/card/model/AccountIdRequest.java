/*
 * Gson-serialized request body holding just one account ID, written under the JSON key accountId.
 */
package api.card.model;

import com.google.gson.annotations.SerializedName;

public class AccountIdRequest {
    @SerializedName("accountId")
    private String accountId;

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
