/*
 * Request body carrying an account ID and the alias name to give it; Gson reads and writes both
 * fields under the JSON keys accountId and aliasName.
 */
package api.card.model;

import com.google.gson.annotations.SerializedName;

public class AccountAliasRequest {
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("aliasName")
    private String aliasName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }
}
