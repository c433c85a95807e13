package me.com.mitario.ui.helpcenter.adapter

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.HelpCenterMainListingBinding
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items
import me.com.mitario.ui.helpcenter.HelpCenterFragmentDirections
import me.com.mitario.ui.helpcenter.models.ActionNames
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show

/**
 * Top-level help topics. Taps route by the item's action. filterType drives the unread badge, with
 * zero meaning none.
 */
class HelpCenterMainListAdapter(
  private val context: Context,
  private val fragment: Fragment,
  private val items: List<Items?>?,
  private val rideId: String?,
  private var filterType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val RIDE_TYPE = "ride"
  }

  private val layoutInflater = LayoutInflater.from(context)

  /**
   * Resolved on the first tap, not at construction, so the fragment only needs to be in a nav host
   * by then.
   */
  private val navController by lazy {
    NavHostFragment.findNavController(fragment)
  }

  inner class ItemViewHolder(val binding: HelpCenterMainListingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Items) {
      // With a zero filterType, every row hides both unread views. Otherwise only inbox-typed rows
      // show the marker, with text like "( 3 )" for a value of 3.
      if (filterType == 0) {
        this.binding.unreadView.setHiddenOrInvisible(true)
        this.binding.itemUnreadCount.setHiddenOrInvisible(true)
      } else if (item.type?.contains(ActionNames.inbox.name) == true) {
        this.binding.unreadView.show()
        this.binding.itemUnreadCount.setHiddenOrInvisible(true)
        this.binding.itemUnreadCount.text = String.format("( %s )", filterType.toString())
      } else {
        this.binding.unreadView.setHiddenOrInvisible(true)
        this.binding.itemUnreadCount.setHiddenOrInvisible(true)
      }
      this.binding.titleView.text = item.localeAwareTitle()
      item.imageUrl?.let { imageUrl ->
        Glide.with(context)
          .load(imageUrl)
          .into(binding.imageView)
      }
      binding.root.setOnClickListener {
        handleItemAction(item)
      }
    }
  }

  private fun handleItemAction(items: Items) {
    AnalyticsTracker.getInstance()?.trackHelpTopicClick(items.localeAwareTitle())
    // Only items whose type is exactly "ride" carry the ride id. Every other item passes an empty
    // string.
    val rideIdData = if (isRideItem(items)) rideId else ""
    // An inbox type overrides whatever actionName the item declares. This uses a substring match,
    // unlike the exact match in isRideItem.
    val action = if (items.type?.contains(ActionNames.inbox.name) == true) ActionNames.inbox.name else items.actionName
    if (action == ActionNames.open_screen.name) {
      val directions =
        HelpCenterFragmentDirections.actionToDescriptiveFragment(
          items.screenDetails,
          rideIdData
        )
      navController.navigate(directions)
    } else if (action == ActionNames.open_sublist.name) {
      val directions = HelpCenterFragmentDirections.actionToReportIssueFragment(items, rideIdData)
      navController.navigate(directions)
    } else if (action == ActionNames.open_url.name) {
      // Navigation happens only when both the title and actionValue are non-null. Otherwise the
      // tap just records analytics.
      items.localeAwareTitle()?.let { title ->
        items.actionValue?.let { it ->
          navController.navigate(HelpCenterFragmentDirections.actionToWebViewFragment(it, title))
        }
      }
    } else if (action == ActionNames.inbox.name) {
      val directions = HelpCenterFragmentDirections.actionToSupportInboxFragment()
      navController.navigate(directions)
    }
  }

  private fun isRideItem(items: Items): Boolean {
    return items.type == RIDE_TYPE
  }

  override fun onBindViewHolder( holder: RecyclerView.ViewHolder, i: Int) {
    // A null list reports a count of zero, so this lookup only runs with a real list.
    val item = items?.get(i)
    if (holder is ItemViewHolder) {
      item?.let { holder.bind(it) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemBinding = HelpCenterMainListingBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return ItemViewHolder(itemBinding)
  }

  /**
   * Every row's unread state depends on filterType, so all rows are rebound.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setFilterType(filterType: Int) {
    this.filterType = filterType
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items?.size ?: 0
  }

}
