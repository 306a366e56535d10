/*
 * Describes the notifications opt-in step as a data class implementing NotificationsOptInEntity;
 * every field defaults, so a no-argument call yields a full instance.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.domain.entity.NotificationsOptInEntity

/**
 * Has the same fields as the location model plus disclaimerText; next and skip default to the same
 * strings as there, and copy() can replace any single field while keeping the rest.
 */
data class NotificationsOptInModel(
    override val exclude: Boolean = false,
    override val title: String = "cyrizo_guided_notification_title",
    override val info: List<NotificationsOptInItemModel> = listOf(
        NotificationsOptInItemModel(
            image = "cyrizo_guided_notification_img_one",
            body = "cyrizo_guided_notification_body_one"
        ),
        NotificationsOptInItemModel(
            image = "cyrizo_guided_notification_img_two",
            body = "cyrizo_guided_notification_body_two"
        ),
        NotificationsOptInItemModel(
            image = "cyrizo_guided_notification_img_three",
            body = "cyrizo_guided_notification_body_three"
        )
    ),
    override val disclaimerText: String = "cyrizo_guided_notification_disclaimer_text",
    override val next: String = "cyrizo_guided_continue_text",
    override val skip: String = "cyrizo_guided_skip_text"
) : NotificationsOptInEntity
