package me.com.mitario.data.repositoy

import ol.TimeProvider

/**
 * Implementation of [TimeProvider] that returns the system's wall-clock time.
 */
class SystemTimeProvider : TimeProvider {

    /**
     * Returns the current time in milliseconds since the epoch.
     *
     * @return [System.currentTimeMillis].
     */
    override fun getTimeMillis(): Long {
        // Wall-clock time moves if the device clock is changed, shifting lastSyncTime estimates.
        return System.currentTimeMillis()
    }
}
