/*
 * Base RecyclerView adapter for rows built with data binding. Subclasses give layoutId and
 * implement onBindViewHolder, while this class inflates the layout into a binding and keeps the
 * item list.
 */
package me.com.mitario.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingListAdapter<T, VB : ViewDataBinding> :
  RecyclerView.Adapter<DataBindingListAdapter.Companion.BindingViewHolder<VB>>() {

  abstract val layoutId: Int

  /**
   * Assigning a new list replaces it wholesale and redraws every row.
   */
  var items: List<T> = ArrayList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  var binder: ((View, T, position: Int) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): BindingViewHolder<VB> {
    val binding = DataBindingUtil.inflate<VB>(
      LayoutInflater.from(parent.context),
      layoutId,
      parent,
      false
    )
    return BindingViewHolder(binding)
  }

  override fun getItemCount() = items.size

  companion object {
    /**
     * The holder keeps the binding so onBindViewHolder can set its variables without looking up
     * views again.
     */
    class BindingViewHolder<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
  }
}
