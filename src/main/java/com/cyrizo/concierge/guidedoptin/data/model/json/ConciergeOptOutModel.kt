/*
 * Supplies the Concierge opt-out screen content, defaulting every field to a GuidedOptInUtil
 * placeholder so a no-argument instance gives a full fallback: a title, three image-and-text info
 * items, and confirm and cancel button texts.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.conciergeOptOutBodyOneDefault
import com.cyrizo.concierge.guidedoptin.conciergeOptOutBodyThreeDefault
import com.cyrizo.concierge.guidedoptin.conciergeOptOutBodyTwoDefault
import com.cyrizo.concierge.guidedoptin.conciergeOptOutImageOneDefault
import com.cyrizo.concierge.guidedoptin.conciergeOptOutImageThreeDefault
import com.cyrizo.concierge.guidedoptin.conciergeOptOutImageTwoDefault
import com.cyrizo.concierge.guidedoptin.conciergeOptOutTitleDefault
import com.cyrizo.concierge.guidedoptin.domain.entity.ConciergeOptOutEntity
import com.cyrizo.concierge.guidedoptin.guidedCancelDefault
import com.cyrizo.concierge.guidedoptin.guidedConfirmDefault

/**
 * Confirm and cancel fall back to the shared guidedConfirmDefault and guidedCancelDefault
 * constants rather than opt-out-specific ones; a supplied info list replaces all three default
 * items instead of merging, and copy() keeps any field not named.
 */
data class ConciergeOptOutModel(
    override val title: String = conciergeOptOutTitleDefault,
    override val info: List<ConciergeOptOutItemModel> = listOf(
        ConciergeOptOutItemModel(
            image = conciergeOptOutImageOneDefault,
            body = conciergeOptOutBodyOneDefault
        ),
        ConciergeOptOutItemModel(
            image = conciergeOptOutImageTwoDefault,
            body = conciergeOptOutBodyTwoDefault
        ),
        ConciergeOptOutItemModel(
            image = conciergeOptOutImageThreeDefault,
            body = conciergeOptOutBodyThreeDefault
        )
    ),
    override val confirm: String = guidedConfirmDefault,
    override val cancel: String = guidedCancelDefault
) : ConciergeOptOutEntity
