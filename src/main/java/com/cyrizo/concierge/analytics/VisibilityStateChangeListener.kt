/*
 * Callback that receives true or false when a watched visibility state changes.
 */
package com.cyrizo.concierge.analytics

internal interface VisibilityStateChangeListener {
    fun onVisibilityStateChange(visible: Boolean)
}
