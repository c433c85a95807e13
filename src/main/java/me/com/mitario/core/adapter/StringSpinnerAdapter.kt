/*
 * Shows a RecyclerView list of strings that a text query can narrow, and reports the tapped string
 * to a listener. The full list is kept in items and the shown subset in visibleItems. The Filter
 * from getFilter builds a new subset on the filter thread, and publishResults then swaps it in and
 * redraws. Matching is a substring test that ignores case and accents.
 */
package me.com.mitario.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import java.text.Normalizer
import java.util.Locale
import me.com.mitario.R

class StringSpinnerAdapter(items: List<String>, showItems: Boolean, private val itemClickListener: OnItemSelectedListener) :
    RecyclerView.Adapter<StringSpinnerAdapter.SpinnerItemHolder>(), Filterable {
    private var items: List<String>?
    private var visibleItems: List<String>? = null

    init {
        this.items = items
        // When showItems is false the list starts empty, and rows appear only once a filter result
        // is published.
        this.visibleItems = if (showItems) items else ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerItemHolder {
        return SpinnerItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_presignup, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SpinnerItemHolder, position: Int) {
        holder.nameView.text = visibleItems?.get(position)
        // The string is looked up by the bound position at tap time, so the listener gets whatever
        // visibleItems holds at that index then.
        holder.nameView.setOnClickListener { v: View? ->
            visibleItems?.get(position)?.let {
                itemClickListener.onItemSelected(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (visibleItems == null) 0 else visibleItems!!.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * NFD splits each accented letter into a base letter plus combining marks, and the
             * regex then deletes the marks, so "São" becomes "Sao".
             */
            private fun removeDiacritics(input: String): String {
                val nfdNormalizedString = Normalizer.normalize(input, Normalizer.Form.NFD)
                val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
                return pattern.replace(nfdNormalizedString, "")
            }

            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // The query is lowercased before it is stripped, while items are stripped before
                // they are lowercased. Both orders give "sao" for "São", so the query "sao"
                // matches "São Paulo".
                val rawFilter = charSequence.toString().lowercase(Locale.getDefault())
                val filter = removeDiacritics(rawFilter)
                // An empty query returns the whole list rather than nothing. This includes a query
                // made only of combining marks.
                if (filter.isEmpty()) {
                    val filterResults = FilterResults()
                    filterResults.count = items?.size ?: 0
                    filterResults.values = items
                    return filterResults
                } else {
                    val filteredItems = ArrayList<String>()
                    for (i in items!!.indices) {
                        val item = items?.get(i).toString()
                        if (removeDiacritics(item).lowercase(Locale.getDefault()).contains(filter)) {
                            filteredItems.add(item)
                        }
                    }
                    val filterResults = FilterResults()
                    filterResults.count = filteredItems.size
                    filterResults.values = filteredItems
                    return filterResults
                }
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                if (filterResults.values != null) {
                    // A null result clears the list, and notifyDataSetChanged then redraws every
                    // row.
                    visibleItems = filterResults.values as List<String>
                } else {
                    visibleItems = ArrayList()
                }
                notifyDataSetChanged()
            }
        }
    }

    class SpinnerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: AppCompatTextView

        init {
            nameView = itemView.findViewById(R.id.tv_name)
        }
    }

    interface OnItemSelectedListener {
        fun onItemSelected(item: String)
    }
}
