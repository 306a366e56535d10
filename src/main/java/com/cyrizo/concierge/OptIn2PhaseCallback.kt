package com.cyrizo.concierge

/**
 * Used as Terms & Conditions/Privacy Policy callback for the SDK from UI configuration class.
 */
@Suppress("unused")
interface OptIn2PhaseCallback {

    /**
     * @param optInStatus the opt-in value selected by the user.
     *
     * @param conciergeConnectCallback the callback used to continue connecting.
     */
    fun onOptIn2PhaseCallback(optInStatus: Boolean, conciergeConnectCallback: ConciergeConnectCallBack)
}
