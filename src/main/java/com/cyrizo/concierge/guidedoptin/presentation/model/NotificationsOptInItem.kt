/*
 * One notifications entry: a drawable resource ID plus a body string resource ID.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

data class NotificationsOptInItem(
    val image: Int,
    val body: Int
)
