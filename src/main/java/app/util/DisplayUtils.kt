/*
 * Android helpers that convert between dp and pixels by display density, build a context with
 * another locale, mirror and rescale rectangles, and decode Base64 text such as PEM keys.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import java.util.Locale

fun dpToPx(dp: Float, context: Context): Float {
    // Density is pixels per dp, so 10 dp at density 2.75 gives 27.5 px.
    return dp * context.resources.displayMetrics.density
}
fun dpToPx(dp: Int, context: Context): Float {
    return dp * context.resources.displayMetrics.density
}
fun dpToPxInt(dp: Int, context: Context): Int {
    // toInt truncates toward zero, so 27.5 px becomes 27.
    return dpToPx(dp, context).toInt()
}
// 16 px expressed in dp
fun dpPerSixteenPx(context: Context): Float{
    return 16/context.resources.displayMetrics.density
}
/**
 * A null locale returns the given context unchanged. Otherwise the configuration is copied before
 * the locale is set.
 */
fun withLocale(context: Context, locale: Locale?): Context{
    return if(locale != null){
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.createConfigurationContext(config)
    } else{
        context
    }
}

fun mirrorRectAround(original: RectF, axisX: Int): RectF{
    // Reflecting x about axisX gives 2*axisX - x, so left 10 about 50 becomes 90. Left and right
    // trade sides, so the result has left greater than right.
    val newLeft = 2 * axisX - original.left
    val newRight = 2 * axisX - original.right
    return RectF (newLeft, original.top, newRight, original.bottom)
}
fun scaleRectToBounds(original: RectF, src: Size, dst: Rect): RectF{
    val new = RectF(original)
    // Each edge maps from src size to dst: x * dstWidth / srcWidth + dst.left. For example, x 100
    // with src width 200 into dst 0..400 gives 200.
    new.left = new.left * (dst.right - dst.left) / src.width + dst.left
    new.top = new.top * (dst.bottom - dst.top) / src.height + dst.top
    new.right = new.right * (dst.right - dst.left) / src.width + dst.left
    new.bottom = new.bottom * (dst.bottom - dst.top) / src.height + dst.top
    return new
}

fun matchesRegex(regex: Regex, input: String): Boolean{
    return regex.matches(input)
}

fun decodeBase64(input: String): ByteArray{
    return android.util.Base64.decode(input, android.util.Base64.DEFAULT)
}

// Decodes a Base64 PEM public key and strips its header and footer lines
fun decodePublicKey(input: String): String{
    val raw = String(decodeBase64(input), Charsets.UTF_8).trimEnd('\n')
    return raw.removeSurrounding("-----BEGIN PUBLIC KEY-----\n", "\n-----END PUBLIC KEY-----")
}
