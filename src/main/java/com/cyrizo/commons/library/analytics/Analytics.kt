package com.cyrizo.commons.library.analytics

internal const val TAG_ANALYTICS = "Analytics"
/**
 * The metered upload interval (60) is three times the unmetered one (20).
 */
internal const val UPLOAD_INTERVAL_METERED = 60L
internal const val UPLOAD_INTERVAL_UNMETERED = 20L
internal const val CTX_DATA_ENDPOINT="/context/ctxdata"
