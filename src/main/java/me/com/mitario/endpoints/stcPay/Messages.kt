/*
 * Wraps one untyped value, which Gson maps from a JSON key named any by default.
 */
package me.com.mitario.endpoints.stcPay

data class Messages(
        val any: Any ?= null
)
