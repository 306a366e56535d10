package com.cyrizo.concierge.smartrewards.model

/**
 * Occasions for interaction between the user and the opt-in dialog.
 */
internal enum class OptInInteraction(val string: String) {
    /**
     * The user saw the dialog without building interest; its string is "not_engaged".
     */
    NOT_ENGAGED("not_engaged"),

    /**
     * The user built interest while seeing the dialog, and has opted-in.
     */
    ENGAGED_ACCEPTED("engaged_accepted"),

    /**
     * The user built interest while seeing the dialog, but decided against opting-in.
     */
    ENGAGED_DECLINED("engaged_declined")
}
