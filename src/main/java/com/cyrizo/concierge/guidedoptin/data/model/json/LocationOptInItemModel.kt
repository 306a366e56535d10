/*
 * Holds one image and body string pair, implementing LocationOptInItemEntity; both fields are
 * required.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.domain.entity.LocationOptInItemEntity

data class LocationOptInItemModel(
    override val image: String,
    override val body: String
) : LocationOptInItemEntity
