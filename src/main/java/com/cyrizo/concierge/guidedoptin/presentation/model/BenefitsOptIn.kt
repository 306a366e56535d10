/*
 * Holds the benefits screen content as resource identifiers, with defaults taken from the module's
 * compiled R class, so BenefitsOptIn() with no arguments shows three preset items.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

import com.cyrizo.concierge.R

/**
 * disclaimerCheckBox defaults to true, and items appear in the order of the content list.
 */
data class BenefitsOptIn(
    val title: Int = R.string.cyrizo_guided_benefits_title,
    val content: List<BenefitsOptInItem> = listOf(
        BenefitsOptInItem(
            image = R.drawable.cyrizo_guided_benefits_img_one,
            body = R.string.cyrizo_guided_benefits_body_one
        ),
        BenefitsOptInItem(
            image = R.drawable.cyrizo_guided_benefits_img_two,
            body = R.string.cyrizo_guided_benefits_body_two
        ),
        BenefitsOptInItem(
            image = R.drawable.cyrizo_guided_benefits_img_three,
            body = R.string.cyrizo_guided_benefits_body_three
            )
    ),
    val disclaimer: Int = R.string.cyrizo_guided_benefits_disclaimer,
    val disclaimerCheckBox: Boolean = true,
    val buttonTitle: Int = R.string.cyrizo_guided_continue_text
)
