/*
 * Builds the navigation actions leaving the descriptive screen: a plain action to home, and an
 * action to the blocked screen that carries an optional ErrorMessagesData under the key error.
 * Callers use the companion factories, since the outer class cannot be instantiated.
 */
package me.com.mitario.ui.helpcenter.descriptive

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.ErrorMessagesData

class DescriptiveFragmentDirections private constructor() {
  data class ActionDescriptiveFragmentToBlockedFragment(
    val error: ErrorMessagesData?
  ) : NavDirections {
    override val actionId: Int = R.id.action_descriptiveFragment_to_blockedFragment

    /**
     * The Bundle is rebuilt on each read, putting error as Parcelable or Serializable, whichever
     * ErrorMessagesData implements, with Parcelable checked first; a null error is still stored
     * under the key.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
          result.putParcelable("error", this.error as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
          result.putSerializable("error", this.error as Serializable?)
        } else {
          throw UnsupportedOperationException(ErrorMessagesData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_descriptiveFragment_to_homeFragment)

    fun toBlockedFragment(error: ErrorMessagesData?): NavDirections =
        ActionDescriptiveFragmentToBlockedFragment(error)
  }
}
