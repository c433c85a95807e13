/*
 * Adds endless scrolling to a RecyclerView: the adapter always reports one extra trailing row for
 * a loading indicator, and asks the listener for a page when that row is visible. Checks run after
 * every scroll and every completed layout, so the RecyclerView must already use
 * NotifyingLinearLayoutManager at construction. Subclasses supply the data rows, and pages come
 * back through updateItems.
 */
package me.com.mitario.ui.helpcenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class LoadMoreAdapter<T>(
  recyclerView: RecyclerView,
  private val mListener: OnLoadMoreListener
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val LOAD_MORE_TYPE = 0
  }

  /**
   * Only the first check that flips this to true calls onLoadMore, so one request is outstanding
   * until updateItems or resetLoading clears it.
   */
  private var loadingInProgress = AtomicBoolean(false)
  /**
   * Starts false, so nothing loads until a non-empty page arrives.
   */
  private var hasMore = false
  val layoutInflater = LayoutInflater.from(recyclerView.context)
  class LoadMoreViewHolder(parent: ViewGroup, layoutInflater: LayoutInflater) :
    RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false)) {
    fun setLoadingVisible(show: Boolean) {
      if (show) {
        itemView.visibility = View.VISIBLE
      } else {
        itemView.visibility = View.GONE
      }
    }
  }

  interface OnLoadMoreListener {
    fun onLoadMore()
  }

  /**
   * Any other layout manager makes this cast throw during construction.
   */
  private var layoutManager =
    recyclerView.layoutManager as NotifyingLinearLayoutManager

  init {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
      ) {
        super.onScrolled(recyclerView, dx, dy)
        loadMoreIfNeeded()
      }
    })

    layoutManager.listener = object :
      NotifyingLinearLayoutManager.OnLayoutCompletedListener {
      override fun onLayoutCompleted() {
        loadMoreIfNeeded()
      }
    }
  }

  private fun shouldLoadMore(): Boolean {
    // itemCount > 1 requires at least one data row besides the loading row.
    return hasMore &&
        itemCount > 1 &&
        layoutManager.isLastItemVisible()
  }

  private fun loadMoreIfNeeded() {
    if (shouldLoadMore() && !loadingInProgress.getAndSet(true)) {
        mListener.onLoadMore()
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is LoadMoreViewHolder) {
      holder.setLoadingVisible(hasMore)
    } else {
      bindDataViewHolder(holder, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      LOAD_MORE_TYPE -> LoadMoreViewHolder(parent, layoutInflater)
      else -> createDataViewHolder(parent, viewType)
    }
  }

  fun updateItems(
    historyList: ArrayList<T>
  ) {
    // An empty page marks the end: the loading row is hidden and loading stops.
    if (historyList.isEmpty()) {
      hasMore = false
      loadingInProgress.set(false)
      notifyDataSetChanged()
      return
    }
    addItems(historyList)
    loadingInProgress.set(false)
    hasMore = true
    notifyDataSetChanged()
  }

  fun resetItems() {
    clearItems()
    notifyDataSetChanged()
  }

  fun resetLoading() {
    loadingInProgress.set(false)
  }

  fun isEmpty(): Boolean {
    return getDataSize() == 0
  }

  override fun getItemCount(): Int {
    return getDataSize() + 1
  }

  override fun getItemViewType(position: Int): Int =
    if (position == itemCount - 1) LOAD_MORE_TYPE else getDataItemViewType(position)

  abstract fun clearItems()

  abstract fun addItems(items: ArrayList<T>)

  abstract fun getDataSize(): Int

  abstract fun getDataItemViewType(position: Int): Int

  abstract fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

  abstract fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
