/*
 * Holds the onboarding screen's isDeleteAccount flag and converts it to and from a Bundle or a
 * SavedStateHandle under the key "isDeleteAccount", in the same way as the login arguments. A
 * round trip through either pair of methods returns an equal object, and a missing key reads as
 * false.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OnboardFragmentArgs(
    val isDeleteAccount: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isDeleteAccount", this.isDeleteAccount)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isDeleteAccount", this.isDeleteAccount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardFragmentArgs {
            bundle.classLoader = OnboardFragmentArgs::class.java.classLoader
            val __isDeleteAccount : Boolean
            if (bundle.containsKey("isDeleteAccount")) {
                // getBoolean cannot yield null, so the Bundle path never throws for this key,
                // unlike fromSavedStateHandle below.
                __isDeleteAccount = bundle.getBoolean("isDeleteAccount")
            } else {
                __isDeleteAccount = false
            }
            return OnboardFragmentArgs(__isDeleteAccount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnboardFragmentArgs {
            val __isDeleteAccount : Boolean?
            if (savedStateHandle.contains("isDeleteAccount")) {
                __isDeleteAccount = savedStateHandle["isDeleteAccount"]
                // A present key holding null throws instead of falling back to false, so callers
                // must not store null there.
                if (__isDeleteAccount == null) {
                    throw IllegalArgumentException("Argument \"isDeleteAccount\" of type boolean does not support null values")
                }
            } else {
                __isDeleteAccount = false
            }
            return OnboardFragmentArgs(__isDeleteAccount)
        }
    }
}
