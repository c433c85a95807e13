/*
 * A vertical LinearLayoutManager that calls an optional listener after each completed layout and
 * reports whether the last adapter position is on screen.
 */
package me.com.mitario.ui.helpcenter.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotifyingLinearLayoutManager(context: Context) :
  LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

  interface OnLayoutCompletedListener {
    fun onLayoutCompleted()
  }

  var listener: OnLayoutCompletedListener? = null

  override fun onLayoutCompleted(state: RecyclerView.State?) {
    super.onLayoutCompleted(state)
    listener?.onLayoutCompleted()
  }

  fun isLastItemVisible(): Boolean {
    // findLastVisibleItemPosition counts partially visible rows.
    return findLastVisibleItemPosition() == itemCount - 1
  }
}
