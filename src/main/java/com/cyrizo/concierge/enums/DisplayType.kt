/*
 * Enumerates the five screen states: content, opt-in, opt-out confirmation, loading, error.
 */
package com.cyrizo.concierge.enums

enum class DisplayType {
    SHOW_CONTENT,
    SHOW_OPT_IN,
    SHOW_OPT_OUT_CONFIRMATION,
    SHOW_LOADING,
    SHOW_ERROR
}
