/*
 * Thin wrappers over Timber, so callers log through one object. Timber fills the message format
 * string from objects, and nothing is output unless a Timber tree has been planted.
 */
package me.com.mitario.utils

import timber.log.Timber

/**
 * Each level forwards to Timber, with or without a throwable.
 */
object LogUtils {

    fun logTrace(message: String?, vararg objects: Any?) {
        Timber.v(message, *objects)
    }

    fun logTraceWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        Timber.v(throwable, message, *objects)
    }

    fun logDebug(message: String?, vararg objects: Any?) {
        Timber.d(message, *objects)
    }

    fun logDebugWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        Timber.d(throwable, message, *objects)
    }

    fun logInfo(message: String?, vararg objects: Any?) {
        Timber.i(message, *objects)
    }

    fun logInfoWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        Timber.i(throwable, message, *objects)
    }

    fun logWarning(message: String?, vararg objects: Any?) {
        Timber.w(message, *objects)
    }

    fun logWarningWithThrowable(throwable: Throwable?, message: String?, vararg objects: Any?) {
        Timber.w(throwable, message, *objects)
    }

    fun noop() {
        // Noop
    }
}
