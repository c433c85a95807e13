/*
 * Builds the navigation actions that leave the delete-account screen. The login action carries one
 * boolean argument in a Bundle. The settings action carries no arguments.
 */
package me.com.mitario.ui.deleteAccount

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import me.com.mitario.R

class DeleteAccountFragmentDirections private constructor() {
  public data class ActionDeleteAccountFragmentToLoginFragment(
    public val isDeleteAccount: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_deleteAccountFragment_to_loginFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // This key must match the argument name that the login destination reads.
      result.putBoolean("isDeleteAccount", this.isDeleteAccount)
      return result
    }
  }

  public companion object {
    /**
     * The flag defaults to false and is wrapped in a data class, so two directions with the same
     * flag compare equal.
     */
    public fun actionToLoginFragment(deleteAccount: Boolean = false): NavDirections =
        ActionDeleteAccountFragmentToLoginFragment(deleteAccount)

    public fun actionToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_deleteAccountFragment_to_settingsFragment)
  }
}
