/*
 * Pairs a required, non-null param key with optional label text; the text defaults to null when it
 * is not given.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class JobHistoryLabelEntity(
    var param: String,
    var txt: String? = null
)
