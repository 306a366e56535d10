package com.cyrizo.android.push.models

@Deprecated(message = "Deprecated in version 1.19.0, will be removed in version 3.0.0")
enum class PushEntity(val key: String) {
    CUSTOM("custom"),
    RULE("rule"),
    EXPERIENCE("experience"),
    GROUP("group"),
    CONTENT("content"),
    /**
     * UNKNOWN's key is "N/A" rather than empty, so fromKey("n/a") also matches it.
     */
    UNKNOWN("N/A");

    companion object {
        /**
         * get [PushEntity] using a key
         *
         * @param key a string of push entity key
         *
         * @return a [PushEntity] Enum
         */
        @Deprecated(message = "Deprecated in version 1.19.0, will be removed in version 3.0.0")
        @JvmStatic
        fun fromKey(key: String?): PushEntity {
            // Matching ignores case. Null or unmatched keys return UNKNOWN, never null.
            if (key == null)
                return UNKNOWN
            for (entity in values())
                if (entity.key.equals(key, true))
                    return entity
            return UNKNOWN
        }
    }
}
