/*
 * Carries an account logo, a language and a promo code as a Gson-mapped object, with a setter and
 * a getter for each field; the promo code travels under the all-lowercase key "promocode".
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class AccountBranding {

    @SerializedName("accountLogo")
    private String accountLogo;

    @SerializedName("language")
    private String language;

    @SerializedName("promocode")
    private String promoCode;

    public void setAccountLogo(String accountLogo) {
        this.accountLogo = accountLogo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getAccountLogo() {
        return accountLogo;
    }

    public String getLanguage() {
        return language;
    }

    public String getPromoCode() {
        return promoCode;
    }

}
