/*
 * Holds one untyped value, which Gson reads from the key "any".
 */
package me.com.mitario.data.datasource.remote.model.response.stc

data class Messages(val any: Any? = null)
