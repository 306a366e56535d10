/*
 * Shared numeric constants, plus mapping a DeviceState to a state code.
 */
package common

internal object Constants {
    const val MAX_ATTEMPTS = 7
    const val BUFFER_SIZE = 128
    const val BYTE_MAX = 127

    const val NO_VALUE = -1L
    const val INVALID_ID = -2L

    const val STATE_THREE = 3
    const val STATE_TWO = 2
    const val STATE_ONE = 1

    internal fun DeviceState.mapState(): Int {
        // Info code 1 gives STATE_ONE; anything else gives STATE_TWO.
        return if (this.info.code() == 1)  STATE_ONE else STATE_TWO
    }
}
