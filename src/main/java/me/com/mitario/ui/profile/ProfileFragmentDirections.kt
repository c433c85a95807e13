/*
 * Provides the three navigation actions out of the profile screen. The documents action takes no
 * arguments, while the bank detail and car data actions each pass updatedInfo and selectedField in
 * a Bundle. The named factories build these actions. actionPrimary, actionSecondary and
 * actionTertiary only delegate to them, so changing a destination means editing the named factory.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class ProfileFragmentDirections private constructor() {
  data class ActionProfileFragmentToBankDetailFragment(
    val updatedInfo: String,
    val selectedField: String
  ) : NavDirections {
    /**
     * These keys match what BankDetailFragmentArgs.fromBundle requires, so renaming one side alone
     * makes that read throw.
     */
    override val actionId: Int = R.id.action_profileFragment_to_bankDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("updatedInfo", this.updatedInfo)
        result.putString("selectedField", this.selectedField)
        return result
      }
  }

  data class ActionProfileFragmentToCarDataFragment(
    val updatedInfo: String,
    val selectedField: String
  ) : NavDirections {
    /**
     * Same two keys as the bank detail action; only the action id differs.
     */
    override val actionId: Int = R.id.action_profileFragment_to_carDataFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("updatedInfo", this.updatedInfo)
        result.putString("selectedField", this.selectedField)
        return result
      }
  }

  companion object {
    fun actionProfileFragmentToDocumentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_documentFragment)

    fun actionProfileFragmentToBankDetailFragment(updatedInfo: String, selectedField: String):
        NavDirections = ActionProfileFragmentToBankDetailFragment(updatedInfo, selectedField)

    fun actionProfileFragmentToCarDataFragment(updatedInfo: String, selectedField: String):
        NavDirections = ActionProfileFragmentToCarDataFragment(updatedInfo, selectedField)

    /**
     * The profile screen's three buttons, as their visibility rules name them: the edit-profile
     * button opens car data, the one shown by the bank-details flag opens bank details, and the
     * argument-less one opens documents.
     */
    fun actionPrimary(updatedInfo: String, selectedField: String): NavDirections =
        actionProfileFragmentToCarDataFragment(updatedInfo, selectedField)

    fun actionSecondary(): NavDirections = actionProfileFragmentToDocumentFragment()

    /**
     * Primary and tertiary take the same pair of strings, so swapping their targets would still
     * compile while sending users to the wrong screen.
     */
    fun actionTertiary(updatedInfo: String, selectedField: String): NavDirections =
        actionProfileFragmentToBankDetailFragment(updatedInfo, selectedField)
  }
}
