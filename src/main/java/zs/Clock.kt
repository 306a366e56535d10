package zs

import android.os.SystemClock

/**
 * The device clock's drift since the SDK was loaded, measured against the monotonic clock, which
 * a change of the wall-clock time does not move. Stored event times are shifted by it.
 */
object Clock {
    private val startWallTime = System.currentTimeMillis()
    private val startElapsed = SystemClock.elapsedRealtime()

    fun timeOffset(): Long =
        (startWallTime + (SystemClock.elapsedRealtime() - startElapsed)) - System.currentTimeMillis()
}
