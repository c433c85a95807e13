/*
 * Lists stored history messages, each showing its text, its received date and a "more info"
 * section that appears only when the message carries a URL. Tapping that section hands the tapped
 * message to the OnMessageClickListener given at construction. The list is read as given and this
 * class never changes it.
 */
package me.com.mitario.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.utils.DateHelper
import me.com.mitario.utils.view.setClickHandler

class MessageAdapter(
  val context: Context,
  val messages: MutableList<MessagesEntity>?,
  val walletTypeClickListener: OnMessageClickListener
) : RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textMessage: AppCompatTextView = view.findViewById(R.id.txt_message)
    val textReceivedDate: AppCompatTextView = view.findViewById(R.id.txt_received_date)
    val moreInfo: LinearLayoutCompat = view.findViewById(R.id.more_info)

    init {
      // The position is read when the tap happens, not when the holder is created, so a recycled
      // holder reports the message it currently shows.
      moreInfo.setClickHandler { walletTypeClickListener.onMessageClick(messages?.get(adapterPosition)) }
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val message = messages?.get(position)

    holder.textMessage.text = message?.text
    // A null timestamp leaves the date text empty instead of formatting anything.
    holder.textReceivedDate.text = message?.timestamp?.let { DateHelper.formatDayMonthYearTime(it) }
    // Both a null and an empty URL hide the section, and GONE also gives up its space in the
    // layout.
    holder.moreInfo.visibility = if (message?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
    // Inflates with the constructor's context rather than the parent's.
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.row_list_history_message, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount() = messages?.size ?: 0

  interface OnMessageClickListener {
    fun onMessageClick(message: MessagesEntity?)
  }
}
