/*
 * Holds one required image and body string pair as a data class implementing
 * NotificationsOptInItemEntity.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.domain.entity.NotificationsOptInItemEntity

data class NotificationsOptInItemModel(
    override val image: String,
    override val body: String
) : NotificationsOptInItemEntity
