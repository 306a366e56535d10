/*
 * Location section content: an exclude flag, a title, skip and next labels, and the items.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface LocationOptInEntity {
    val exclude: Boolean
    val title: String
    val skip: String
    val next: String
    val info: List<LocationOptInItemEntity>
}
