package com.airbnb.paris.spannables

import android.content.Context
import android.widget.TextView
import annotation.ResourceId
import styles.BalanceTransferBody
import styles.ByteOrderDecoder

/**
 * Builds plain text plus a set of styled ranges; styling is applied only when f converts both
 * together.
 */
class a_2 {

    @get:JvmName("h")
    val stringBuilder = StringBuilder()

    @get:JvmName("g")
    @set:JvmName("i")
    var a: Set<StyleConverter.a_2> = HashSet()

    /**
     * Appends a string to the builder without a style.
     *
     * @param text the text to append
     * @return the builder
     */
    fun a(text: String): a_2 {
        return b(text)
    }

    /**
     * Appends a string to the builder. If a style is passed, then the string will be styled
     * accordingly.
     *
     * @param text the text to append
     * @param styleRes the style to apply
     * @return the builder
     */
    fun b(
            text: String,
            @ResourceId styleRes: Int = 0
    ): a_2 {
        // A styleRes of 0 means no style, so the text is appended with no range recorded.
        if (styleRes == 0) {
            stringBuilder.append(text)
        } else {
            c(text, BalanceTransferBody(styleRes))
        }
        return this
    }

    /**
     * Appends a string with a style to the builder.
     *
     * @param text the text to append
     * @param style the style to apply
     * @return the builder
     */
    fun c(
            text: String,
            style: ByteOrderDecoder
    ): a_2 {
        // Start must be read before the append below. For example, appending "abc" after 5
        // characters records the range 5..8.
        val start = stringBuilder.length
        val end = start + text.length
        val span = StyleConverter.a_2(start..end, style)
        // Because a is a read-only Set held in a var, += assigns a new set rather than adding to
        // the existing HashSet.
        a += span
        stringBuilder.append(text)
        return this
    }

    /**
     * Applies the builder to a TextView.
     *
     * @param textView the TextView to apply the builder to
     */
    fun e(textView: TextView) {
        textView.text = f(textView.context)
    }

    /**
     * Builds the styled string.
     *
     * @param context the Context
     * @return the styled string
     */
    fun f(context: Context): CharSequence {
        // A new converter is built on every call, using the given context.
        val styleConverter = StyleConverter(context)
        return styleConverter.a(
                stringBuilder.toString(),
                a
        )
    }
}
