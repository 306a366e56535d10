/*
 * Notifications section content: a title, disclaimer text, skip and next labels, an exclude flag
 * and the items.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface NotificationsOptInEntity {
    val title: String
    val disclaimerText: String
    val skip: String
    val next: String
    val exclude: Boolean
    val info: List<NotificationsOptInItemEntity>
}
