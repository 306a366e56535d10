/*
 * Bundles four section models into a data class implementing GuidedOptInEntity; no section has a
 * default, so all four are required.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.domain.entity.GuidedOptInEntity

data class GuidedOptInModel(
    override val benefits: BenefitsOptInModel,
    override val location: LocationOptInModel,
    override val notifications: NotificationsOptInModel,
    override val conciergeOptOut: ConciergeOptOutModel
) : GuidedOptInEntity
