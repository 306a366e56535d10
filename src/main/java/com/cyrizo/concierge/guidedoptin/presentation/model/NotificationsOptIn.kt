/*
 * Describes notifications content as Android resource IDs, like the location model, and adds a
 * disclaimer string resource.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

import com.cyrizo.concierge.R

/**
 * By default, info holds three image-and-body items in fixed order and exclude is false. The
 * continue and skip labels use the same resources as LocationOptIn.
 */
data class NotificationsOptIn(
    val exclude: Boolean = false,
    val title: Int = R.string.cyrizo_guided_notification_title,
    val info: List<NotificationsOptInItem> = listOf(
        NotificationsOptInItem(R.drawable.cyrizo_guided_notifications_img_one, R.string.cyrizo_guided_notification_body_one),
        NotificationsOptInItem(R.drawable.cyrizo_guided_notifications_img_two, R.string.cyrizo_guided_notification_body_two),
        NotificationsOptInItem(R.drawable.cyrizo_guided_notifications_img_three, R.string.cyrizo_guided_notification_body_three)
    ),
    val disclaimerText: Int = R.string.cyrizo_guided_notification_disclaimer_text,
    val nextTitle: Int = R.string.cyrizo_guided_continue_text,
    val skipTitle: Int = R.string.cyrizo_guided_skip_text
)
