/*
 * Gson holder for a table of product feature rows, each parsed as a FeatureContentItem.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductFeaturesTable {
    /**
     * The key table fills this list; it defaults to empty when the key is missing, but a JSON null
     * sets it to null.
     */
    @SerializedName("table")
    @Expose
    private List<FeatureContentItem> productFeaturesLists = new ArrayList<>();

    public List<FeatureContentItem> getProductFeaturesLists() {
        return productFeaturesLists;
    }

    public void setProductFeaturesLists(List<FeatureContentItem> productFeaturesLists) {
        this.productFeaturesLists = productFeaturesLists;
    }
}
