/*
 * Maps push action keys to enum values, and fromKey falls back to UNKNOWN.
 */
package com.cyrizo.android.push.models

@Deprecated(message = "Deprecated in version 1.19.0, will be removed in version 3.0.0")
enum class PushAction(val key: String) {
    ADDED("created"),
    CUSTOM("custom"),
    REMOVED("deleted"),
    RULE_UPDATED("ruleUpdated"),
    STATUS_CHANGED("statusChanged"),
    UNKNOWN(""),
    UPDATED("updated"),
    ACTIVATED("activated"),
    DEACTIVATED("deactivated");

    companion object {
        /**
         * get [PushAction] using a key
         *
         * @param key a string of push action key
         *
         * @return a [PushAction] Enum
         */
        @Deprecated(message = "Deprecated in version 1.19.0, will be removed in version 3.0.0")
        @JvmStatic
        fun fromKey(key: String?): PushAction {
            if (key == null)
                return UNKNOWN
            // Scans the values in declaration order and returns the first one whose key matches
            // without regard to case. For example, "CREATED" gives ADDED, while null or a key with
            // no match gives UNKNOWN.
            for (action in values())
                if (action.key.equals(key, true))
                    return action
            return UNKNOWN
        }
    }
}
