package me.com.mitario.utils

/**
 * Device and time helpers of the older screens and services. An object, since AppModule hands the
 * instance itself to what injects it.
 */
object AppUtils {

    /** The wall clock in milliseconds. */
    @JvmStatic
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }
}
