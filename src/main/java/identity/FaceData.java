/*
 * Carries one face entry as three strings, data, dataHash and tag, which Gson fills from JSON keys
 * of the same names.
 */
package identity;

import com.google.gson.annotations.SerializedName;

public class FaceData {
    @SerializedName("data")
    private String data;

    /**
     * Nothing here checks that dataHash matches data; both are stored as given.
     */
    @SerializedName("dataHash")
    private String dataHash;

    @SerializedName("tag")
    private String tag;

    // Getters
    public String getData() { return data; }
    public String getDataHash() { return dataHash; }
    public String getTag() { return tag; }

    // Setters
    public void setData(String data) { this.data = data; }
    public void setDataHash(String dataHash) { this.dataHash = dataHash; }
    public void setTag(String tag) { this.tag = tag; }
}
