package com.cyrizo.concierge

import com.cyrizo.commons.library.api.idps.IDP

/**
 * Callback that receives the [IDP] to connect with, or an error.
 */
@Suppress("unused")
interface ConciergeConnectCallBack {

    /**
     * Both parameters are nullable, so implementations must handle either one being absent.
     */
    fun connect(idp: IDP?, error: String?)
}
