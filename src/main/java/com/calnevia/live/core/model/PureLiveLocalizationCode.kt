package com.calnevia.live.core.model

import java.util.Locale

/**
 * The languages the liveness screens can be shown in, each with its locale.
 */
enum class PureLiveLocalizationCode(val code: Locale) {
    EN(Locale.ENGLISH),
    AR(Locale("ar"))
}
