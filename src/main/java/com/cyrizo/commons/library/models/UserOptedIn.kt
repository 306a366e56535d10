/*
 * Holds one opt-in flag, whose field-name constant reads isActive.
 */
package com.cyrizo.commons.library.models

data class UserOptedIn(val isOptedIn: Boolean) {
    companion object {
        const val FIELD_IS_ACTIVE = "isActive"
    }
}
