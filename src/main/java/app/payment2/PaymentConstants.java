/*
 * Shared payment type labels and status strings, plus one static, process-wide record of the
 * current payment source that any caller can read or change.
 */
package app.payment2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PaymentConstants {
    /**
     * Null until first set. setCurrentPaymentSource turns a null argument into TYPE_NONE, so after
     * it runs the value is null only if the public field is assigned directly.
     */
    public static String currentPaymentSource;
    public static final String TYPE_SAMSUNG_PAY = "Samsung pay";
    public static final String TYPE_SAMSUNG_WATCH = "Samsung watch";
    public static final String TYPE_NONE = "none";
    public static final String TYPE_C2P = "c2p";
    public static final String TYPE_MERCHANT = "merchant";

    public static final String STATUS_APPROVED = "APPROVED";
    public static final String STATUS_REQUIRE_ADDITIONAL_AUTH = "REQUIREADDITIONAL AUTHENTICATION";
    public static final String STATUS_DECLINED = "DECLINED";
    public static final String STATUS_CANCELLED = "CANCELLED";
    public static final String STATUS_ERROR = "ERROR";
    public static final String STATUS_DUPLICATE_REQUEST = "DUPLICATE_REQUEST";

    public static String getCurrentPaymentSource() {
        return currentPaymentSource;
    }

    public static void setCurrentPaymentSource(String currentPaymentSource) {
        if (currentPaymentSource == null)
            PaymentConstants.currentPaymentSource = TYPE_NONE;
        else
            PaymentConstants.currentPaymentSource = currentPaymentSource;
    }


    /**
     * Source retention keeps this marker in source only for checking, and it has no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentSource {
    }
}
