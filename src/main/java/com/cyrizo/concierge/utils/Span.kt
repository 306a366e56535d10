/*
 * Holds a text with start and end indices for two ranges within it.
 */
package com.cyrizo.concierge.utils

internal data class Span(
    val tncStartIndex: Int,
    val tncEndIndex: Int,
    val privacyPolicyStartIndex: Int,
    val privacyPolicyEndIndex: Int,
    val text: String
)
