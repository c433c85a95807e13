/*
 * Builds the two navigation actions out of the bank detail screen: a plain move to the profile
 * screen, and a move to the search screen that puts a string array and a field name into its
 * arguments Bundle.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class BankDetailFragmentDirections private constructor() {
  /**
   * Because list is an array, this data class's equals and hashCode compare it by reference, not
   * by content.
   */
  data class ActionBankDetailFragmentToSearchDataFragment(
    val list: Array<String>,
    val fieldName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_bankDetailFragment_to_searchDataFragment

    /**
     * Rebuilt on each access, so every navigate call gets a new Bundle.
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
    fun actionBankDetailFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_bankDetailFragment_to_profileFragment)

    fun actionBankDetailFragmentToSearchDataFragment(list: Array<String>, fieldName: String):
        NavDirections = ActionBankDetailFragmentToSearchDataFragment(list, fieldName)
  }
}
