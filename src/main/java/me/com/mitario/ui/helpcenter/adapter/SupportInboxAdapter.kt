package me.com.mitario.ui.helpcenter.adapter

import android.text.format.DateFormat
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SupportInboxItemBinding
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show
import java.util.ArrayList
import java.util.Date

/**
 * Support inbox rows (title, body, time, unread marker) under the load-more footer; a tap hands the
 * entity to the listener.
 */
class SupportInboxAdapter(
    recyclerView: RecyclerView,
    private val listener: SupportInboxViewHolder.OnItemClickListener,
    loadMoreListener: OnLoadMoreListener
) : LoadMoreAdapter<SupportInboxEntity>(recyclerView, loadMoreListener) {

    private val items = ArrayList<SupportInboxEntity>()

    class SupportInboxViewHolder(val binding: SupportInboxItemBinding) : RecyclerView.ViewHolder(binding.root) {

        interface OnItemClickListener {
            fun onItemClick(supportInboxItem: SupportInboxEntity)
        }

        fun bind(item: SupportInboxEntity, listener: OnItemClickListener) {
            binding.titleText.text = item.title
            binding.bodyText.text = item.description
            binding.timeText.text = item.datetime?.let { DateFormat.format("dd MMM yyyy, HH:mm", Date(it)) } ?: ""
            if (item.read == true) binding.statusView.show() else binding.statusView.setHiddenOrInvisible(true)
            binding.root.setOnClickListener { listener.onItemClick(item) }
        }
    }

    override fun clearItems() = items.clear()

    override fun addItems(items: ArrayList<SupportInboxEntity>) {
        this.items.addAll(items)
    }

    override fun getDataSize(): Int = items.size

    override fun getDataItemViewType(position: Int): Int = DATA_TYPE

    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SupportInboxViewHolder(SupportInboxItemBinding.inflate(layoutInflater, parent, false))

    override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SupportInboxViewHolder).bind(items[position], listener)
    }

    companion object {
        private const val DATA_TYPE = 1
    }
}
