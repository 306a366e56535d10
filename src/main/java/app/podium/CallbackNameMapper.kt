/*
 * Returns AppUtils.extractBracketedValue for the label callback on the key text.
 */
package app.podium

import app.util4.AppUtils

object CallbackNameMapper : Function1<String, String?> {

    override operator fun invoke(key: String): String? =
        AppUtils.extractBracketedValue(key = "callback", text = key)
}
