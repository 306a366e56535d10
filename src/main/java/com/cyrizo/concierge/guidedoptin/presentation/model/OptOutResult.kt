/*
 * Carries an opt-out outcome; error is null unless explicitly supplied.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

import com.cyrizo.commons.library.exceptions.CyrizoException

data class OptOutResult(
    val success: Boolean,
    val error: CyrizoException? = null
)
