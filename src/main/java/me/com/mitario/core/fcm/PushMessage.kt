/*
 * Holds one push for storage; empty type means plain message.
 */
package me.com.mitario.core.fcm

data class PushMessage(
    var title: String = "",
    var type: String = "",
    var text: String?,
    var url: String?,
    var timestamp: String?,
    var campaignId: String?
)
