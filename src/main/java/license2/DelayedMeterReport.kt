/*
 * Sends one deferred balance-transfer request for a meter attribute and, when it succeeds for a
 * meter whose status is 1, sets a boolean flag in preferences.
 */
package license2

import api.LicenseApi
import auth.model.BalanceTransferBody
import auth.model.MeterAttribute
import kotlinx.coroutines.delay

internal class DelayedMeterReport(
    private val delayMillis: Long,
    private val ldapClient: LicenseApi,
    private val meter: MeterAttribute,
    private val serialNumber: String,
    private val issuer: String,
    private val signature: String,
    private val meterHelper: LicenseManager
) {
    suspend fun send() {
        // Failures in the delay or the request are captured and not rethrown; onSuccess is then
        // skipped and the flag stays unchanged.
        runCatching {
            delay(delayMillis)
            ldapClient.postBalanceTransfer(
                meter.attributeId,
                BalanceTransferBody(1, serialNumber, issuer, signature)
            )
        }.onSuccess {
            if (meter.status == 1) {
                LicenseManager.getPreferences(meterHelper)
                    .setBooleanTrue("com.calnevia.live.KEY_DEVICE_METER_ATTRIBUTE_INCREMENTED")
            }
        }
    }
}
