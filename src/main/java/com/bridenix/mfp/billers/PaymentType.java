/*
 * Wraps a single payment type string, which Gson writes under the key type.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class PaymentType {

    @SerializedName("type")
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
