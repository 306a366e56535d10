package com.cyrizo.concierge.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.BidiFormatter
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.cyrizo.concierge.R
import com.cyrizo.concierge.activities.DocumentActivity
import androidx.core.content.ContextCompat
import androidx.annotation.StyleRes
import java.util.Locale
import java.util.regex.Pattern

private const val HTML_VALID_TAG_REGEX = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"

/**
 * Construct a Unicode aware text that is bidirectional supported. if the message is RTL and the text
 * is LTR or vice versa, It'll align the text properly.
 * @param [input] The text that we want to construct a BiDi format from.
 */
@Suppress("RegExpRedundantEscape")
internal fun biDiFormattedString(input: String): String {
    // Ensuring that BiDiFormatter is not counting the HTML tag.
    val matcher = Pattern.compile(HTML_VALID_TAG_REGEX).matcher(input)

    // If any HTML tag matches, the input is returned unwrapped, so markup is never wrapped in
    // direction marks.
    return if (matcher.find()) input else BidiFormatter.getInstance().unicodeWrap(input)
}

/** The same, called on the text itself. */
@JvmName("biDiFormattedStringOf")
internal fun String.biDiFormattedString(): String = biDiFormattedString(this)

/**
 *  Returns true/false depending on whether or not the language is RTL or LTR.
 *  Called on the locale to check.
 */
internal fun Locale.isRTL(): Boolean =
    TextUtils.getLayoutDirectionFromLocale(this) == View.LAYOUT_DIRECTION_RTL

/**
 *  rebuilding a span and add onClick listener to it to launch a view which will show a link.
 */
internal fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan?, context: Context) {
    // Offsets and flags must be read before removeSpan, because a detached span reports -1 for its
    // start and end.
    val start = strBuilder.getSpanStart(span)
    val end = strBuilder.getSpanEnd(span)
    val flags = strBuilder.getSpanFlags(span)

    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            context.startActivity(Intent(context, DocumentActivity::class.java).apply {
                putExtra("cyrizo_con_extra_document_type", "cyrizo_con_document_type_url")
                putExtra("cyrizo_con_document_client_url", span?.url)
            })
        }
    }
    // The replacement keeps the same range and flags, and the URLSpan is removed so only this
    // click handler opens the link.
    strBuilder.setSpan(clickable, start, end, flags)
    strBuilder.removeSpan(span)
}

/**
 * Get a hyperlink text color from the given style, without its alpha channel.
 */
internal fun Context.setCustomTextColorStyle(@StyleRes styleRes: Int): Int {
    val context = this
    val attrs = intArrayOf(
        android.R.attr.textColor
    )
    // obtainStyledAttributes expects a sorted attribute array, so indexOf is looked up after
    // sorting.
    attrs.sort()
    // Typed Array used to grab the style attribute for hyperlink color.
    val typedArray = context.obtainStyledAttributes(styleRes, attrs)
    val textColor = typedArray?.getColor(
        attrs.indexOf(android.R.attr.textColor),
        ContextCompat.getColor(context, R.color.cyrizo_guided_inActive_dotIndicator)
    )
    // Drops the first two hex digits (alpha), so the result is opaque: 0x80FF0000 gives
    // "80ff0000", then "ff0000".
    val hexColor = textColor?.let { String.format(Locale.ROOT, "%08x", it).substring(2) }
    typedArray?.recycle()
    return Color.parseColor("#$hexColor")
}

/**
 * Set a TextView html string with support for a string of span(s). Specially the type that
 * used to show a link inside the text.
 */
internal fun TextView.setTextViewHTML(html: String?, context: Context) {
    val textView = this
    val sequence: CharSequence = Html.fromHtml(
        html,
        Html.FROM_HTML_MODE_COMPACT
    )
    val strBuilder = SpannableStringBuilder(sequence)
    val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)

    for (span in urls) {
        makeLinkClickable(strBuilder, span, context)
    }
    textView.text = strBuilder
    // ClickableSpan only receives taps when LinkMovementMethod is set.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
