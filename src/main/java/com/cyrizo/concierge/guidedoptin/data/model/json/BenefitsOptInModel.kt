/*
 * Supplies the Benefits opt-in screen content, with every field defaulting to a placeholder
 * constant from GuidedOptInUtil, so building it with no arguments gives a complete fallback screen
 * of three image-and-text items.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.benefitsBodyOneDefault
import com.cyrizo.concierge.guidedoptin.benefitsBodyThreeDefault
import com.cyrizo.concierge.guidedoptin.benefitsBodyTwoDefault
import com.cyrizo.concierge.guidedoptin.benefitsDisclaimerDefault
import com.cyrizo.concierge.guidedoptin.benefitsImageOneDefault
import com.cyrizo.concierge.guidedoptin.benefitsImageThreeDefault
import com.cyrizo.concierge.guidedoptin.benefitsImageTwoDefault
import com.cyrizo.concierge.guidedoptin.benefitsTitleDefault
import com.cyrizo.concierge.guidedoptin.domain.entity.BenefitsOptInEntity
import com.cyrizo.concierge.guidedoptin.guidedContinueDefault

/**
 * As a data class, copy() can swap single fields while the rest keep their defaults; passing
 * content replaces the whole three-item list rather than merging with it, and disclaimerCheckBox
 * starts as true unless false is given.
 */
data class BenefitsOptInModel(
    override val title: String = benefitsTitleDefault,
    override val content: List<BenefitsOptInItemModel> = listOf(
        BenefitsOptInItemModel(
            image = benefitsImageOneDefault,
            body = benefitsBodyOneDefault
        ),
        BenefitsOptInItemModel(
            image = benefitsImageTwoDefault,
            body = benefitsBodyTwoDefault
        ),
        BenefitsOptInItemModel(
            image = benefitsImageThreeDefault,
            body = benefitsBodyThreeDefault
        )
    ),
    override val disclaimer: String = benefitsDisclaimerDefault,
    override val disclaimerCheckBox: Boolean = true,
    override val buttonTitle: String = guidedContinueDefault
) : BenefitsOptInEntity
