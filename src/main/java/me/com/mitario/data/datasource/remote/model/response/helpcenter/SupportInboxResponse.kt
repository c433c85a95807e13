package me.com.mitario.data.datasource.remote.model.response.helpcenter

import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.remote.model.response.BaseResponse

/**
 * Answer of the help center's SupportInbox call.
 */
class SupportInboxResponse : BaseResponse() {
    /** The page of tickets the inbox lists. */
    @SerializedName("inbox_items")
    val inboxItems: List<InboxItem>? = null
}
