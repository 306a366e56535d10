/*
 * A String-to-String function object that delegates to DisplayUtils.decodeBase64.
 */
package license2

import app.util.DisplayUtils

object StringMapper : (String) -> String {
    override fun invoke(value: String): String {
        return DisplayUtils.decodeBase64(value)
    }
}
