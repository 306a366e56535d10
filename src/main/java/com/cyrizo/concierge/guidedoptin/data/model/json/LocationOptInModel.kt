/*
 * Describes the location opt-in step as a data class implementing LocationOptInEntity; every field
 * has a default, so a no-argument constructor call yields a complete instance.
 */
package com.cyrizo.concierge.guidedoptin.data.model.json

import com.cyrizo.concierge.guidedoptin.domain.entity.LocationOptInEntity

/**
 * Defaults fill in only omitted arguments, and the three-item info list is built anew on each call
 * that omits it; an empty list is accepted without any check.
 */
data class LocationOptInModel(
    override val exclude: Boolean = false,
    override val title: String = "cyrizo_guided_location_title",
    override val info: List<LocationOptInItemModel> = listOf(
        LocationOptInItemModel(
            image = "cyrizo_guided_location_img_one",
            body = "cyrizo_guided_location_body_one"
        ),
        LocationOptInItemModel(
            image = "cyrizo_guided_location_img_two",
            body = "cyrizo_guided_location_body_two"
        ),
        LocationOptInItemModel(
            image = "cyrizo_guided_location_img_three",
            body = "cyrizo_guided_location_body_three"
        )
    ),
    override val next: String = "cyrizo_guided_continue_text",
    override val skip: String = "cyrizo_guided_skip_text"
) : LocationOptInEntity
