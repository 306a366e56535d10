/*
 * One benefits entry, pairing an image string with body text.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface BenefitsOptInItemEntity {
    val image: String
    val body: String
}
