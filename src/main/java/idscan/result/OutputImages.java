/*
 * Holds the nested outputImages object of a DocumentScanResult as four String fields, which Gson
 * reads from the keys back, front, portrait and signature. Any key absent from the JSON leaves its
 * field null.
 */
package idscan.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutputImages {

    @SerializedName("back")
    @Expose
    private String back;
    @SerializedName("front")
    @Expose
    private String front;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    @SerializedName("signature")
    @Expose
    private String signature;

    /**
     *
     * @return
     * The back
     */
    public String getBack() {
        return back;
    }

    /**
     *
     * @return
     * The front
     */
    public String getFront() {
        return front;
    }

    /**
     *
     * @return
     * The portrait
     */
    public String getPortrait() {
        return portrait;
    }

    /**
     *
     * @return
     * The signature
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Each setter overwrites its field without checks, and a null stored here is omitted when Gson
     * serializes unless serializeNulls is enabled.
     */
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
