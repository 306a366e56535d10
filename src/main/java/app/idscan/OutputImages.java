/*
 * Holds four string values (front, back, portrait and signature) that Gson reads from JSON keys of
 * the same names; ScanResult nests one under "outputImages".
 */
package app.idscan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutputImages {

    /**
     * Each key matches its field name, and a key absent from the response leaves the field null,
     * so check before use.
     */
    @SerializedName("front")
    @Expose
    private String front;
    @SerializedName("back")
    @Expose
    private String back;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("signature")
    @Expose
    private String signature;

    public String getBack() {
        return back;
    }

    public String getFront() {
        return front;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSignature() {
        return signature;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
