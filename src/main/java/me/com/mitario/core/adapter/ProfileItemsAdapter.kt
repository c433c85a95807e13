/*
 * Binds a list of profile items into rows that show an icon, a heading and a value, and reports
 * row taps to the listener by position. Values marked as translatable go through the translation
 * helper before they are shown, and an empty value leaves the item's hint visible instead.
 */
package me.com.mitario.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.domain.model.profile.ProfileItems
import me.com.mitario.utils.TranslationHelper

class ProfileItemsAdapter(val context: Context,
                          val items: List<ProfileItems>,
                          private val translationManager: TranslationHelper,
                          private val listener: ProfileItemClickListener) : RecyclerView.Adapter<ProfileItemsAdapter.ProfileViewHolder>() {

    interface ProfileItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * The tapped view is not used; only the position reaches the listener.
     */
    private fun handleItemClick(position: Int, view: View) {
        listener.onItemClick(position)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profileItem = items[position]
        holder.ivLeftIcon.setImageDrawable(profileItem.icon)
        holder.tvHeading.text = profileItem.title

        // Null or empty values clear the text so the hint set below shows instead; translate only
        // runs with a non-empty value, so the !! never meets null.
        if (!profileItem.value.isNullOrEmpty()) {
            if (profileItem.isTranslateAble)
                holder.tvDescription.text = translationManager.translate(profileItem.value!!)
            else
                holder.tvDescription.text = profileItem.value
        } else {
            holder.tvDescription.text = null
        }

        holder.tvDescription.hint = profileItem.hint

        // The position is captured at bind time; the adapter itself never changes items, so it
        // keeps pointing at this row.
        holder.itemView.setOnClickListener { handleItemClick(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_profile_view, parent, false))

    override fun getItemCount() = items.size

    class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivLeftIcon: AppCompatImageView = view.findViewById(R.id.iv_left_icon)
        val tvHeading: AppCompatTextView = view.findViewById(R.id.tv_heading)
        val tvDescription: AppCompatTextView = view.findViewById(R.id.tv_description)
    }
}
