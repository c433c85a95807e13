/*
 * Holds the login screen's single isDeleteAccount flag and moves it in and out of a Bundle or a
 * SavedStateHandle under the one key "isDeleteAccount". Each to method pairs with the from method
 * of the same kind, so a round trip returns an equal object. Both readers fall back to false when
 * the key is absent, which matches the constructor default.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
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
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __isDeleteAccount : Boolean
            if (bundle.containsKey("isDeleteAccount")) {
                __isDeleteAccount = bundle.getBoolean("isDeleteAccount")
            } else {
                __isDeleteAccount = false
            }
            return LoginFragmentArgs(__isDeleteAccount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __isDeleteAccount : Boolean?
            if (savedStateHandle.contains("isDeleteAccount")) {
                __isDeleteAccount = savedStateHandle["isDeleteAccount"]
                // A key that is present but holds null is an error here, not a default. Output
                // from toSavedStateHandle always passes, while a handle where other code set the
                // key to null throws.
                if (__isDeleteAccount == null) {
                    throw IllegalArgumentException("Argument \"isDeleteAccount\" of type boolean does not support null values")
                }
            } else {
                __isDeleteAccount = false
            }
            return LoginFragmentArgs(__isDeleteAccount)
        }
    }
}
