/*
 * One benefits entry: a drawable identifier paired with a string identifier.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

data class BenefitsOptInItem(
    val image: Int,
    val body: Int
)
