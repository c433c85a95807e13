/*
 * Builds the navigation action from the support inbox to the rating-issue screen. The action pairs
 * a fixed action id with a Bundle holding supportInbox and isBlocked, written under the same keys
 * that RatingIssueFragmentArgs.fromBundle reads. The private constructor keeps this class from
 * being instantiated, so callers go through actionToRatingIssueFragment.
 */
package me.com.mitario.ui.helpcenter.supportinbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import me.com.mitario.R
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import java.io.Serializable

class SupportInboxFragmentDirections private constructor() {
    data class ActionSupportInboxFragmentToRatingIssueFragment(
        val supportInbox: SupportInboxEntity,
        val isBlocked: Boolean = false
    ) :
        NavDirections {
        /**
         * The id must name a destination action in the navigation graph, or navigating with it
         * fails at runtime.
         */
        override val actionId: Int = R.id.action_supportInboxFragment_to_ratingIssueFragment

        /**
         * The getter builds a new Bundle on every access, using the same
         * Parcelable-then-Serializable order as RatingIssueFragmentArgs.toBundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SupportInboxEntity::class.java)) {
                    result.putParcelable("supportInbox", this.supportInbox as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SupportInboxEntity::class.java)) {
                    result.putSerializable("supportInbox", this.supportInbox as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        SupportInboxEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                result.putBoolean("isBlocked", this.isBlocked)
                return result
            }
    }

    companion object {
        /**
         * isBlocked defaults to false, which matches the reader's fallback when the key is absent.
         */
        fun actionToRatingIssueFragment(
            supportInbox: SupportInboxEntity,
            isBlocked: Boolean = false
        ): NavDirections {
            return ActionSupportInboxFragmentToRatingIssueFragment(supportInbox, isBlocked)
        }
    }
}
