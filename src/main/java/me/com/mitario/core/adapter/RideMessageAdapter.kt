/*
 * Shows ride chat messages in one of two row layouts, picked by the chatId prefix. getItemViewType
 * marks a message as the passenger's when its chatId starts with passengerPrefix,
 * onCreateViewHolder inflates the matching layout, and bind writes the text. Messages are added
 * one at a time or replaced as a whole, and each change redraws the whole list.
 */
package me.com.mitario.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.pubnub.Chat

class RideMessageAdapter : RecyclerView.Adapter<RideMessageAdapter.MessageViewHolder>() {

  private val viewTypeCustomer = 1
  private val viewTypePassenger = 2

  val passengerPrefix = "P"

  private var messages: ArrayList<Chat> = ArrayList()

  fun addMessage(chat: Chat) {
    messages.add(chat)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
    // The guard avoids indexing into an empty list.
    if (messages.isNotEmpty()) {
      holder.bind(messages[position])
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
    // Any view type other than the passenger one falls back to the customer layout.
    val layoutId = if (viewType == viewTypePassenger) R.layout.row_passenger_message_ride else R.layout.row_customer_message_ride
    val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    return MessageViewHolder(view)
  }

  fun setMessages(messages: ArrayList<Chat>) {
    // The caller's list is stored by reference, not copied.
    this.messages = messages
    notifyDataSetChanged()
  }

  override fun getItemCount() = messages.size

  override fun getItemViewType(position: Int): Int {
    return if (messages.isEmpty()) {
      viewTypeCustomer
    } else {
      val chat = messages[position]
      // For example, a chatId of "P12" gives the passenger layout, while a null chatId or one
      // starting with a lowercase "p" gives the customer layout, since startsWith is
      // case-sensitive.
      if (chat.chatId != null && chat.chatId?.startsWith(passengerPrefix) == true) viewTypePassenger else viewTypeCustomer
    }
  }

  inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val textMessage = view.findViewById<TextView>(R.id.tvMessage)

    fun bind(message: Chat) {
      textMessage.text = message.text
    }
  }
}
