/*
 * Holds the benefits, location, notifications and opt-out models as one value.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

data class GuidedOptIn(
    val benefitsOptIn: BenefitsOptIn,
    val locationOptIn: LocationOptIn,
    val notificationsOptIn: NotificationsOptIn,
    val conciergeOptOut: ConciergeOptOut
)
