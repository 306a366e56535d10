/*
 * Holds one Concierge opt-out entry: an image value and its body text.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.domain.entity.ConciergeOptOutItemEntity

data class ConciergeOptOutItemModel(
    override val image: String,
    override val body: String
) : ConciergeOptOutItemEntity
