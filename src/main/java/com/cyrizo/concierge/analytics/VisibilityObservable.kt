/*
 * Lets VisibilityStateChangeListener instances register and unregister for changes in visibility
 * state.
 */
package com.cyrizo.concierge.analytics

internal interface VisibilityObservable {
    fun registerVisibilityStateChangeListener(visibilityStateChangeListener: VisibilityStateChangeListener)

    fun unregisterVisibilityStateChangeListener(visibilityStateChangeListener: VisibilityStateChangeListener)
}
