/*
 * Defines the two navigation actions that leave the search screen. Both carry the same pair of
 * strings, updatedInfo and selectedField, under identical Bundle keys and differ only in their
 * action id. The car-data target's arguments are read by CarDataFragmentArgs.fromBundle, which
 * requires exactly these two keys with non-null values.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import me.com.mitario.R

class SearchDataFragmentDirections private constructor() {
  data class ActionSearchDataFragmentToBankDetailFragment(
    val updatedInfo: String,
    val selectedField: String
  ) : NavDirections {
    /**
     * This action id is the only thing that separates this target from the car-data one, because
     * the argument Bundles are built in the same way.
     */
    override val actionId: Int = R.id.action_searchDataFragment_to_BankDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("updatedInfo", this.updatedInfo)
        result.putString("selectedField", this.selectedField)
        return result
      }
  }

  data class ActionSearchDataFragmentToCarDataFragment(
    val updatedInfo: String,
    val selectedField: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchDataFragment_to_carDataFragment

    /**
     * The keys "updatedInfo" and "selectedField" must match those that CarDataFragmentArgs reads,
     * or its fromBundle throws for a missing argument.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("updatedInfo", this.updatedInfo)
        result.putString("selectedField", this.selectedField)
        return result
      }
  }

  companion object {
    fun actionToBankDetailFragment(updatedInfo: String, selectedField: String): NavDirections =
        ActionSearchDataFragmentToBankDetailFragment(updatedInfo, selectedField)

    fun actionToCarDataFragment(updatedInfo: String, selectedField: String): NavDirections =
        ActionSearchDataFragmentToCarDataFragment(updatedInfo, selectedField)
  }
}
