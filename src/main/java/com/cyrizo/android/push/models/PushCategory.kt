package com.cyrizo.android.push.models

@Deprecated(message = "Deprecated in version 1.19.0, will be removed in version 3.0.0")
enum class PushCategory(val key: String) {
    CONTEXT("context"),
    CUSTOM("custom"),
    KERNEL("kernel"),
    UNKNOWN("");

    companion object {

        /**
         * get [PushCategory] using a key
         *
         * @param key a string of push category key
         *
         * @return a [PushCategory] Enum
         */
        @Deprecated(message = "Deprecated in version 1.19.0, will be removed in version 3.0.0")
        @JvmStatic
        fun fromKey(key: String?): PushCategory {
            // Never returns null. Matching ignores case, so "Kernel" gives KERNEL. Null or
            // unmatched keys give UNKNOWN, and so does an empty string, through UNKNOWN's empty
            // key.
            if (key == null)
                return UNKNOWN
            for (category in values())
                if (category.key.equals(key, true))
                    return category
            return UNKNOWN
        }
    }
}
