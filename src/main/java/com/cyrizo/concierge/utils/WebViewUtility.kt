/*
 * Embeds the string into a CSS template resource, filling in text direction and locale from the
 * default locale, plus a color and a size read from a style resource.
 */
package com.cyrizo.concierge.utils

import android.content.Context
import com.cyrizo.concierge.R
import androidx.core.content.ContextCompat
import androidx.annotation.StyleRes
import java.util.Locale

/**
 * Set the style attribute for web view.
 */
internal fun String.setStreamLineWebViewStyle(context: Context, @StyleRes styleRes: Int): String {
    val rtf = this
    val attrs = intArrayOf(
        android.R.attr.textColor,
        android.R.attr.textSize
    )
    // Sorted because obtainStyledAttributes expects it, so indices come from indexOf.
    attrs.sort()
    // Typed Array used to grab the style attribute for streamline webView
    val typedArray = context.obtainStyledAttributes(styleRes, attrs)
    // Eight hex digits minus the first two drop alpha: 0xFF1A2B3C gives 1a2b3c.
    val textColor = String.format(
        "%08x",
        typedArray.getColor(
            attrs.indexOf(android.R.attr.textColor),
            ContextCompat.getColor(context, R.color.cyrizo_black)
        )
    ).substring(2)
    // Divided by scaledDensity to get sp: 42 px at 3.0 gives 14.
    val textSize = typedArray.getDimensionPixelSize(
        attrs.indexOf(android.R.attr.textSize),
        context.resources.getDimensionPixelOffset(R.dimen.cyrizo_streamlined_description_size)
    ) / context.resources.displayMetrics.scaledDensity
    val locale = Locale.getDefault()

    return context.getString(
        R.string.cyrizo_streamline_webview_style_css,
        if (locale.isRTL()) "RTL" else "LTR",
        locale,
        textColor,
        textSize.toInt(),
        rtf
    ).also {
        typedArray.recycle()
    }
}
