/*
 * Measures how long the area in DriverSessionState has been held, from the boot clock in
 * milliseconds scaled to micros or seconds, and checks network availability through NetworkUtils.
 */
package me.com.mitario.utils

import android.content.Context
import android.os.SystemClock
import java.util.concurrent.TimeUnit
import me.com.mitario.data.datasource.local.DriverSessionState

object AreaTimeHelper {

    /**
     * Returns 0 when no area is set; otherwise the gap between elapsedRealtime and the area's
     * timeStamp.
     */
    private fun getAreaElapsedMillis(): Long {
        var elapsed = 0L
        DriverSessionState.area?.let {
            elapsed = SystemClock.elapsedRealtime() - it.timeStamp
        } ?: TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime())
        return elapsed
    }

    fun getAreaElapsedMicros(): Long {
        return getAreaElapsedMillis() * 1000
    }

    fun getAreaElapsedSeconds(): Long {
        // Requires a set area: a null area throws NullPointerException here.
        val beat = (SystemClock.elapsedRealtime() - DriverSessionState.area?.timeStamp!!)
        return TimeUnit.MILLISECONDS.toSeconds(beat)
    }

    fun isAreaAvailable(context: Context): Boolean {
        return NetworkUtils.isAvailable(context)
    }
}
