/*
 * Root guided opt-in content, holding the opt-out, benefits, location and notifications sections.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface GuidedOptInEntity {
    val conciergeOptOut: ConciergeOptOutEntity
    val benefits: BenefitsOptInEntity
    val location: LocationOptInEntity
    val notifications: NotificationsOptInEntity
}
