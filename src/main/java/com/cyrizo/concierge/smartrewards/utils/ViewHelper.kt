package com.cyrizo.concierge.smartrewards.utils

import android.content.Context

/**
 * Sizes of the smart-rewards cards.
 */
object ViewHelper {

    /** Share of the screen's width a card takes in a horizontal list, so the next card peeks in. */
    private const val CARD_WIDTH_SHARE = 0.85f

    @JvmStatic
    fun cardPeekWidth(context: Context): Int =
        (context.resources.displayMetrics.widthPixels * CARD_WIDTH_SHARE).toInt()
}
