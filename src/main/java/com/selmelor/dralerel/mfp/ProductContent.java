/*
 * Reads a static content item whose body Gson parses as a ProductFeaturesTable, with get/set pairs
 * for both the tag and that body.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductContent {
    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    /**
     * The field is named staticContentProduct but reads the "staticContentDesc" key, the same key
     * other content classes parse into other types.
     */
    @Expose
    @SerializedName("staticContentDesc")
    private ProductFeaturesTable staticContentProduct;

    public ProductFeaturesTable getStaticContentProduct() {
        return staticContentProduct;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public void setStaticContentProduct(ProductFeaturesTable staticContentProduct) {
        this.staticContentProduct = staticContentProduct;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }
}
