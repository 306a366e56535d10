/*
 * Request body that pairs an account id with a product id. Gson writes each field under the key in
 * its annotation, so renaming a Java field never changes the JSON.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class AccountProductRequest {

    /**
     * The key is accountID with a capital ID, while the product key below is productId.
     */
    @SerializedName("accountID")
    private String accountId;

    @SerializedName("productId")
    private String productId;

    public String getAccountId() {
        return accountId;
    }

    public String getProductId() {
        return productId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
