/*
 * Holds a fixed set of analytics event-name strings and one process-wide instance that remembers
 * the last event name and value set on it. setInstance can swap that instance, and every later
 * getInstance caller sees the replacement. logEvent only stores its argument as the last value and
 * sends nothing anywhere by itself.
 */
package app.core;

public class AnalyticsEvents {
    /**
     * Mutable static, so getInstance returns whatever setInstance last stored, for example a
     * replacement used in tests, rather than a fixed object.
     */
    public static AnalyticsEvents sharedInstance = new AnalyticsEvents();
    /**
     * Most keys start with "ob_" and the rating keys with "app_rating_". LIKE_SUFFIX and
     * DISLIKE_SUFFIX are endings, not whole keys: APP_RATING_EPP concatenated with LIKE_SUFFIX
     * gives "app_rating_epp_like". None of these fields are final, so code anywhere can reassign
     * them at runtime.
     */
    public static String I_WANT_TO_GET_ONE_CLICK = "ob_i_want_to_get_one_click", ALREADY_HAVE_AN_ACCOUNT_CLICK = "ob_already_have_an_account_click",
            PRE_QUALIFICATION_NO_EFR_CLOSE_CLICK = "ob_pre_qualification_no_efr_close_click", PRE_QUALIFICATION_NO_EFR_CONTINUE_CLICK = "ob_pre_qualification_no_efr_continue_click",
            PRE_QUALIFICATION_OUTSIDE_UAE_CLOSE_CLICK = "ob_pre_qualification_outside_uae_close_click", PRE_QUALIFICATION_OUTSIDE_UAE_CONTINUE_CLICK = "ob_pre_qualification_outside_uae_continue_click",
            ALLOW_LOCATION = "ob_allow_location", DENY_LOCATION = "ob_deny_location", STAFF_ID_OPTED = "ob_staff_id_opted", STAFF_ID_NOT_OPTED = "ob_staff_id_not_opted",
            DISQUALIFIED_REASON_UNEMPLOYED = "ob_disqualified_reason_unemployed", DISQUALIFIED_REASON_SALARY = "ob_disqualified_reason_salary", EMAIL_VERIFICATION_CONTINUE_CLICK = "ob_email_verification_continue_click",
            MOBILE_VERIFICATION_CONTINUE_CLICK = "ob_mobile_verification_continue_click", SCAN_OCR_CLICK = "ob_scan_ocr_click", SCAN_EFR_CLICK = "ob_scan_efr_click",
            DISQUALIFY_EFR_EID_EXPIRED = "ob_disqualify_efr_EID_Expired", DISQUALIFY_EFR_AGE_LIMIT = "ob_disqualify_efr_age_limit", DISQUALIFY_EFR_NATIONALITY = "ob_disqualify_efr_nationality",
            VIDEO_SELFIE_BUTTON_SELECTED = "ob_video_selfie_button_selected", EMPLOYER_DETAILS_SUBMITTED = "ob_employer_details_submitted", NATIONALITY_DETAILS_SUBMITTED = "ob_nationality_details_submitted",
            ADDRESS_DETAILS_SUBMITTED = "ob_address_details_submitted", CARD_LIMIT_DETAILS_SUBMITTED = "ob_card_limit_details_submitted", FEE_AND_CHARGES_CONTINUE = "ob_fee_and_charges_continue",
            FATCA_CRS_DECLARATION_SUBMITTED = "ob_fatca_crs_declaration_submitted", TNC_DECLARATION_SUBMITTED = "ob_tnc_declaration_submitted",
            DEDUPE_LEAD = "ob_dedupe_lead", LEAD_CREATED = "ob_lead_created", LIKE_SUFFIX = "_like", DISLIKE_SUFFIX = "_dislike",
            APP_RATING_CASHBACK_REDEMPTION = "app_rating_cashback_redemption", APP_RATING_EPP = "app_rating_epp", APP_RATING_BT = "app_rating_bt", APP_RATING_QC = "app_rating_qc", APP_RATING_SUP = "app_rating_sup",
            APP_RATING_UAEPGS = "app_rating_uaepgs", APP_RATING_DIGITAL_CARD = "app_rating_digital_card", APP_RATING_NTB = "app_rating_ntb", APP_RATING_ETB = "app_rating_etb", ratingPriteRix = "app_rating_priterix",
            SLICEPAY_APPLY_NOW = "ob_slicepay_apply_now", SLICEPAY_PRODUCT_SELECTION = "ob_slicepay_product_selection",
            LOW_APR_EMIRATI = "ob_low_apr_emirati", LOW_APR_EXPAT = "ob_low_apr_expat", CASHBACK = "ob_cashback";
    /**
     * Null until logEvent or setLastEventValue stores something; each call overwrites the previous
     * value and no history is kept.
     */
    public String lastEventValue;
    /**
     * Changed only through setLastEventName; logEvent leaves it untouched, so name and value can
     * describe different events.
     */
    public String lastEventName;

    public static AnalyticsEvents getInstance() {
        return sharedInstance;
    }

    public static void setInstance(AnalyticsEvents instance) {
        sharedInstance = instance;
    }

    public String getLastEventValue() {
        return lastEventValue;
    }

    public void setLastEventValue(String lastEventValue) {
        this.lastEventValue = lastEventValue;
    }

    public String getLastEventName() {
        return lastEventName;
    }

    public void setLastEventName(String lastEventName) {
        this.lastEventName = lastEventName;
    }

    /**
     * Records the event as the last event value, the same as setLastEventValue.
     */
    public void logEvent(String eventValue) {
        setLastEventValue(eventValue);
    }
}
