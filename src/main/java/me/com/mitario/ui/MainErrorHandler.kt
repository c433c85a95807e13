/*
 * Coroutine exception handler that silently drops every uncaught exception from coroutines it is
 * attached to; the caller supplies the context key it is registered under.
 */
package me.com.mitario.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainErrorHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // No op
    }
}
