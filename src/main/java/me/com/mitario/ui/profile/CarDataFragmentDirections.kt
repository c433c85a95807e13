/*
 * Defines the two navigation actions that leave this screen. One goes to the profile destination
 * with no arguments. The other goes to the search destination and passes a string array and a
 * field name in a Bundle.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class CarDataFragmentDirections private constructor() {
  data class ActionCarDataFragmentToSearchDataFragment(
    val list: Array<String>,
    val fieldName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_carDataFragment_to_searchDataFragment

    /**
     * A fresh Bundle is built on each access under the keys "list" and "fieldName". These are the
     * keys that SearchDataFragmentArgs.fromBundle requires, so renaming either one makes that read
     * throw.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("list", this.list)
        result.putString("fieldName", this.fieldName)
        return result
      }
  }

  companion object {
    fun actionToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_carDataFragment_to_ProfileFragment)

    fun actionToSearchDataFragment(list: Array<String>, fieldName: String): NavDirections =
        ActionCarDataFragmentToSearchDataFragment(list, fieldName)
  }
}
