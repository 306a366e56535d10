package validation

import app.license.LicensePayload
import com.calnevia.live.exceptions.LicenseException

/**
 * Checks a licence's payload against this app before its signature is checked: the licence must
 * name this app and must not have expired (expires is in epoch seconds).
 */
class LicensePayloadValidator {
    fun validate(payload: LicensePayload, packageName: String, path: String?, sdkKey: String?) {
        val where = path?.let { " at $it" } ?: ""
        val expires = payload.expires
        if (expires != null && expires * 1000 < System.currentTimeMillis()) {
            throw LicenseException("License error. License$where has expired")
        }
        if (payload.appIds.isNullOrEmpty() || packageName !in payload.appIds) {
            throw LicenseException("License error. Bundle $packageName is not in the list allowed by license$where")
        }
    }
}
