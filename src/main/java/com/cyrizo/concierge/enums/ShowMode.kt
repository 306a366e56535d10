/*
 * Lists three presentation modes: new activity, overlay, or external.
 */
package com.cyrizo.concierge.enums

enum class ShowMode {
    NEW_ACTIVITY,
    OVERLAY,
    EXTERNAL
}
