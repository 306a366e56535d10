/*
 * Gson body that carries only the unique identifier, under the key "uniqueidentifier".
 */
package device;

import com.google.gson.annotations.SerializedName;

public class UniqueUserIdUpdate {
    @SerializedName("uniqueidentifier")
    private String uniqueUserId;

    public void setUniqueUserId(String uniqueUserId) {
        this.uniqueUserId = uniqueUserId;
    }
}
