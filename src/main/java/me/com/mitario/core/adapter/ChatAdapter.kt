/*
 * Shows a ride chat as a RecyclerView list whose rows use one of two layouts, chosen per message
 * by whether it is a passenger message. The list can be swapped with setMessages or grown with
 * addMessage, and each call redraws the whole list. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the message text.
 */
package me.com.mitario.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat

/**
 * messages may be null, in which case the list shows no rows.
 */
class ChatAdapter(context: Context, private var messages: MutableList<Chat>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)

  fun setMessages(messages: ArrayList<Chat>?) {
    // The list passed in is stored by reference, so later changes the caller makes to it show up
    // on the next redraw.
    this.messages = messages
    notifyDataSetChanged()
  }

  fun addMessage(chat: Chat) {
    // When messages is null the chat is dropped silently, yet the list is still told to redraw.
    messages?.add(chat)
    notifyDataSetChanged()
  }

  inner class PassengerMessageViewHolder constructor(parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_passenger_message_ride, parent, false)) {

    fun bind(chat: Chat?) {
      val tvMessage = itemView.findViewById<TextView>(R.id.tvMessage)
      tvMessage.text = chat?.text
    }
  }

  inner class CustomerMessageViewHolder constructor(parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_customer_message_ride, parent, false)) {

    fun bind(chat: Chat?) {
      val tvMessage = itemView.findViewById<TextView>(R.id.tvMessage)
      tvMessage.text = chat?.text
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val chat = messages?.get(position)

    // Both holders bind the same way; the checks only pick the right bind call for the holder's
    // type.
    if (holder is PassengerMessageViewHolder) holder.bind(chat) else if (holder is CustomerMessageViewHolder) holder.bind(chat)
  }

  /**
   * Only the two view-type constants are accepted; any other value throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    VIEW_TYPE_CUSTOMER -> CustomerMessageViewHolder(parent)
    VIEW_TYPE_PASSENGER -> PassengerMessageViewHolder(parent)
    else -> throw IllegalArgumentException("Invalid position ($viewType) passed")
  }

  override fun getItemCount(): Int = messages?.size ?: 0

  override fun getItemViewType(position: Int): Int {
    val messages = messages
    // Called with a null or empty list, this throws rather than returning a type.
    if (messages.isNullOrEmpty()) throw IllegalStateException("InboxEntity type (3) not supported")

    val chat = messages[position]
    // A message counts as the passenger's only when its chatId is non-null and isPassengerMessage
    // is true; for example, a null chatId always gives the customer layout.
    return if (chat.chatId != null && chat.isPassengerMessage) VIEW_TYPE_PASSENGER else VIEW_TYPE_CUSTOMER
  }

  companion object {
    private const val VIEW_TYPE_CUSTOMER = 1
    private const val VIEW_TYPE_PASSENGER = 2

    private const val PASSENGER_PREFIX = "P"

    /**
     * Returns [PASSENGER_PREFIX].
     */
    val passengerPrefix: String
      get() = PASSENGER_PREFIX
  }
}
