/*
 * Carries the one optional boolean argument of the phone login screen and converts it to and from
 * a Bundle or a SavedStateHandle, always under the key "isDeleteAccount". On both read paths a
 * missing key reads as false, and the write methods always store the current value, so a round
 * trip returns an equal instance.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginByPhoneFragmentArgs(
  val isDeleteAccount: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDeleteAccount", this.isDeleteAccount)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isDeleteAccount", this.isDeleteAccount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginByPhoneFragmentArgs {
      bundle.setClassLoader(LoginByPhoneFragmentArgs::class.java.classLoader)
      val __isDeleteAccount : Boolean
      if (bundle.containsKey("isDeleteAccount")) {
        __isDeleteAccount = bundle.getBoolean("isDeleteAccount")
      } else {
        __isDeleteAccount = false
      }
      return LoginByPhoneFragmentArgs(__isDeleteAccount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginByPhoneFragmentArgs {
      val __isDeleteAccount : Boolean?
      if (savedStateHandle.contains("isDeleteAccount")) {
        // A key that is present but maps to null is rejected with IllegalArgumentException rather
        // than defaulted, unlike a missing key, which gives false.
        __isDeleteAccount = savedStateHandle.get("isDeleteAccount")
        if (__isDeleteAccount == null) {
          throw IllegalArgumentException("Argument \"isDeleteAccount\" of type boolean does not support null values")
        }
      } else {
        __isDeleteAccount = false
      }
      return LoginByPhoneFragmentArgs(__isDeleteAccount)
    }
  }
}
