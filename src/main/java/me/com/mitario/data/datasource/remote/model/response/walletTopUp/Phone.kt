/*
 * Holds one untyped nullable value named any, defaulting to null.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

data class Phone(
		val any: Any? = null
)
