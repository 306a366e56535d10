/*
 * One location entry, pairing an image string with body text.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface LocationOptInItemEntity {
    val image: String
    val body: String
}
