/*
 * Holds the opt-out screen content as resource identifiers; its defaults give three preset items
 * and take the confirm and cancel labels from cyrizo_con_ strings.
 */
package com.cyrizo.concierge.guidedoptin.presentation.model

import com.cyrizo.concierge.R

/**
 * DataToPresentationMapper passes every field, so these defaults apply only when the class is
 * built directly.
 */
data class ConciergeOptOut(
    val title: Int = R.string.cyrizo_guided_opt_out_title,
    val info: List<ConciergeOptOutItem> = listOf(
        ConciergeOptOutItem(
            image = R.drawable.cyrizo_guided_opt_out_img_one,
            body = R.string.cyrizo_guided_opt_out_body_one
        ),
        ConciergeOptOutItem(
            image = R.drawable.cyrizo_guided_opt_out_img_two,
            body = R.string.cyrizo_guided_opt_out_body_two
        ),
        ConciergeOptOutItem(
            image = R.drawable.cyrizo_guided_opt_out_img_three,
            body = R.string.cyrizo_guided_opt_out_body_three
            )
    ),
    val confirmTitle: Int = R.string.cyrizo_con_opt_out,
    val cancelTitle: Int = R.string.cyrizo_con_cancel
)
