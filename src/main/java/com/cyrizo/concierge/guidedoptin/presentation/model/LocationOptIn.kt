/*
 * Describes location content as Android resource IDs, so each Int field names a string or drawable
 * resource, not text.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

import com.cyrizo.concierge.R

/**
 * With no arguments, info holds three image-and-body pairs in fixed order and exclude is false.
 */
data class LocationOptIn(
    val exclude: Boolean = false,
    val title: Int = R.string.cyrizo_guided_location_title,
    val info: List<LocationOptInItem> = listOf(
        LocationOptInItem(R.drawable.cyrizo_guided_location_img_one, R.string.cyrizo_guided_location_body_one),
        LocationOptInItem(R.drawable.cyrizo_guided_location_img_two, R.string.cyrizo_guided_location_body_two),
        LocationOptInItem(R.drawable.cyrizo_guided_location_img_three, R.string.cyrizo_guided_location_body_three)
    ),
    val nextTitle: Int = R.string.cyrizo_guided_continue_text,
    val skipTitle: Int = R.string.cyrizo_guided_skip_text
)
