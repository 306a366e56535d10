/*
 * Holds a mobile number and a product value for Gson, with a get/set pair for each.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ProductRequest {
    @SerializedName("mobileNumber")
    private String mobileNumber;

    /**
     * The field and accessors say product, but the JSON key is "cardType".
     */
    @SerializedName("cardType")
    private String product;

    public String getMobileNumber(){
        return mobileNumber;
    }

    public String getProduct(){
        return product;
    }

    public void setMobileNumber(String mobileNumber){
        this.mobileNumber = mobileNumber;
    }

    public void setProduct(String product){
        this.product = product;
    }
}
