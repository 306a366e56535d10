/*
 * Thrown for a language code that is not a two-letter ISO 639-1 code.
 */
package com.cyrizo.android.push.exceptions

import com.cyrizo.commons.library.exceptions.CyrizoException

internal class InvalidPushLanguageCodeException :
    CyrizoException("Your LanguageCode must be in ISO 639-1 format. This means it must be a 2-letter code such as en, fr, es, etc.")
