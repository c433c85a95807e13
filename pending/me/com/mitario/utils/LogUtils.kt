package me.com.mitario.utils

/**
 * Each level forwards to jo.a_2.a, with or without a throwable.
 */
object LogUtils {

    /**
     * The spread operator passes the individual values, not a single array argument.
     */
    fun logTrace(message: String?, vararg objects: Any?) {
        jo.a_2.a.a(message, *objects)
    }

    fun logTraceWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        jo.a_2.a.b(throwable, message, *objects)
    }

    fun logDebug(message: String?, vararg objects: Any?) {
        jo.a_2.a.c(message, *objects)
    }

    fun logDebugWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        jo.a_2.a.d(throwable, message, *objects)
    }

    fun logInfo(message: String?, vararg objects: Any?) {
        jo.a_2.a.e(message, *objects)
    }

    fun logInfoWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        jo.a_2.a.f(throwable, message, *objects)
    }

    fun logWarning(message: String?, vararg objects: Any?) {
        jo.a_2.a.g(message, *objects)
    }

    fun logWarningWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        jo.a_2.a.h(throwable, message, *objects)
    }

    fun noop() {
        // Noop
    }
}
