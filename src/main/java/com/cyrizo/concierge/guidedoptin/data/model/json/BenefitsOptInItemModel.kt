/*
 * Holds one Benefits screen entry: an image value and its body text.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.domain.entity.BenefitsOptInItemEntity

data class BenefitsOptInItemModel(
    override val image: String,
    override val body: String
) : BenefitsOptInItemEntity
