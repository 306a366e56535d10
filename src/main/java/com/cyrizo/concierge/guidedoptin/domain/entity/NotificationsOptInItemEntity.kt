/*
 * One notifications entry, pairing an image string with body text.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface NotificationsOptInItemEntity {
    val image: String
    val body: String
}
