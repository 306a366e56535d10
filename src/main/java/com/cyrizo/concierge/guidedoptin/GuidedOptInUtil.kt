package com.cyrizo.concierge.guidedoptin

// Empty string placeholder.
const val guidedEmptyString = "cyrizo_guided_empty_string"

// Button texts and cancel + confirm body text back ups
const val guidedConfirmDefault = "cyrizo_con_opt_out"
/**
 * These values serve as the default field values of the JSON models below. The models pass them on
 * unchanged; they are never resolved here.
 */
const val guidedCancelDefault = "cyrizo_con_cancel"
const val guidedSkipDefault = "cyrizo_guided_skip_text"
const val guidedContinueDefault = "cyrizo_guided_continue_text"

// Concierge back up images + body texts
const val conciergeOptOutTitleDefault = "cyrizo_guided_opt_out_title"
const val conciergeOptOutBodyThreeDefault = "cyrizo_guided_opt_out_body_three"
const val conciergeOptOutBodyTwoDefault = "cyrizo_guided_opt_out_body_two"
const val conciergeOptOutBodyOneDefault = "cyrizo_guided_opt_out_body_one"
const val conciergeOptOutImageThreeDefault = "cyrizo_guided_opt_out_img_three"
const val conciergeOptOutImageTwoDefault = "cyrizo_guided_opt_out_img_two"
const val conciergeOptOutImageOneDefault = "cyrizo_guided_opt_out_img_one"

// Notifications back up images + body texts
const val notificationsTitleDefault = "cyrizo_guided_notification_title"
const val notificationsTitleFallbackDefault = "cyrizo_guided_notification_title_fallback"
const val notificationsDisclaimerTextDefault = "cyrizo_guided_notification_disclaimer_text"
const val notificationsBodyThreeDefault = "cyrizo_guided_notification_body_three"
const val notificationsBodyTwoDefault = "cyrizo_guided_notification_body_two"
const val notificationsBodyOneDefault = "cyrizo_guided_notification_body_one"
const val notificationsImageThreeDefault = "cyrizo_guided_notification_img_three"
const val notificationsImageTwoDefault = "cyrizo_guided_notification_img_two"
const val notificationsImageOneDefault = "cyrizo_guided_notification_img_one"

// Location back up images + body texts
const val locationTitleDefault = "cyrizo_guided_location_title"
const val locationTitleFallbackDefault = "cyrizo_guided_location_title_fallback"
const val locationBodyThreeDefault = "cyrizo_guided_location_body_three"
const val locationBodyTwoDefault = "cyrizo_guided_location_body_two"
const val locationBodyOneDefault = "cyrizo_guided_location_body_one"
const val locationImageThreeDefault = "cyrizo_guided_location_img_three"
const val locationImageTwoDefault = "cyrizo_guided_location_img_two"
const val locationImageOneDefault = "cyrizo_guided_location_img_one"

// Benefits back up images + body texts
const val benefitsTitleDefault = "cyrizo_guided_benefits_title"
const val benefitsDisclaimerDefault = "cyrizo_guided_benefits_disclaimer"
const val benefitsBodyThreeDefault = "cyrizo_guided_benefits_body_three"
const val benefitsBodyTwoDefault = "cyrizo_guided_benefits_body_two"
const val benefitsBodyOneDefault = "cyrizo_guided_benefits_body_one"
const val benefitsImageThreeDefault = "cyrizo_guided_benefits_img_three"
const val benefitsImageTwoDefault = "cyrizo_guided_benefits_img_two"
const val benefitsImageOneDefault = "cyrizo_guided_benefits_img_one"

// UI transparent alpha value
const val UI_TRANSPARENT = 0.3f

// Tag of the Benefits opt-in screen
const val TAG_BENEFITS = "BenefitsOptIn"


/**
 * Prints the message with the given tag when debug is enabled.
 *
 * @param debug if the app this log is invoked to is a Debug build or a Release one.
 * @param tag of the identifier to be use, typically this is the class name.
 * @param message the message to be logged.
 * @param e (optional) exception to also get logged.
 */
fun log(debug: Boolean = false, tag: String, message: String, e: Exception? = null) {
    // Nothing is printed unless debug is true. Because debug defaults to false, a call that omits
    // it logs nothing.
    if (debug) {
        // println returns Unit, which is non-null, so the elvis branch runs only when e is null.
        // For example, log(true, "Tag", "failed", ex) prints "Tag: failed, " followed by the
        // exception's text.
        e?.let {
            println("$tag: $message, $e")
        } ?: println("$tag: $message")
    }
}
