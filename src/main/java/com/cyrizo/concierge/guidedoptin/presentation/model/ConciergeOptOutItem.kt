/*
 * One opt-out entry: a drawable identifier paired with a string identifier.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

data class ConciergeOptOutItem(
    val image: Int,
    val body: Int
)
