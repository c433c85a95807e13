/*
 * Lists canned chat suggestions by their titles and reports which row was tapped. setSuggestions
 * replaces the list and redraws it, and the OnSuggestionClickListener receives only the row
 * position, so the caller has to map it back to its own copy of the suggestions.
 */
package me.com.mitario.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.pubnub.MessageInfo

class SuggestionAdapter(var listener: OnSuggestionClickListener) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

  private var suggestions: List<MessageInfo>? = null

  /**
   * Until this is called, suggestions stays null and the list shows no rows.
   */
  fun setSuggestions(suggestions: List<MessageInfo>) {
    this.suggestions = suggestions
    notifyDataSetChanged()
  }

  inner class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val textMessage: TextView = view.findViewById(R.id.tvMessage)

    fun bind(suggestion: MessageInfo) {
      textMessage.text = suggestion.title
    }
  }

  override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
    // A null entry leaves the recycled holder showing its previous title.
    suggestions?.get(position)?.let { holder.bind(it) }
    // The position is captured at bind time, so the reported position can be stale if rows move
    // without a rebind.
    holder.itemView.setOnClickListener { listener.onSuggestionClick(position) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_chat_message_suggestions, parent, false)
    return SuggestionViewHolder(view)
  }

  override fun getItemCount(): Int = suggestions?.size ?: 0

  interface OnSuggestionClickListener {
    fun onSuggestionClick(position: Int)
  }
}
