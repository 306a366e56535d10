/*
 * Pairs a drawable resource ID with a body string resource ID.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

data class LocationOptInItem(
    val image: Int,
    val body: Int
)
