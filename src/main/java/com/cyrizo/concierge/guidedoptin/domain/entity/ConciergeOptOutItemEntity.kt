/*
 * One opt-out info entry, pairing an image string with body text.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface ConciergeOptOutItemEntity {
    val image: String
    val body: String
}
