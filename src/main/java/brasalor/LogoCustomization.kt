/*
 * Pairs a reassignable logo image source with its fixed display size.
 */
package brasalor

import android.util.Size

data class LogoCustomization(
    var image: IconSource,
    val size: Size
)
