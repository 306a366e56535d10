/*
 * Benefits section content: title, button and disclaimer texts, a checkbox flag, and the item
 * list.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface BenefitsOptInEntity {
    val title: String
    val buttonTitle: String
    val disclaimer: String
    val disclaimerCheckBox: Boolean
    val content: List<BenefitsOptInItemEntity>
}
