/*
 * Opt-out content: a title, a list of info items, and confirm and cancel labels.
 */
package com.cyrizo.concierge.guidedoptin.domain.entity

interface ConciergeOptOutEntity {
    val title: String
    val info: List<ConciergeOptOutItemEntity>
    val confirm: String
    val cancel: String
}
