/*
 * Carries the OTP screen's two string arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "password" and "phoneNumber". Both readers fall back to the
 * string "false" when a key is absent, and throw IllegalArgumentException when a key is present
 * but null. Because of this, writing with toBundle and reading back with fromBundle returns an
 * equal instance.
 */
package me.com.mitario.ui.otp

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OtpFragmentArgs(
    val password: String = "false",
    val phoneNumber: String = "false"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("password", this.password)
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    /**
     * Builds a new handle that holds both values under the keys that fromSavedStateHandle reads.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("password", this.password)
        result.set("phoneNumber", this.phoneNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.classLoader = OtpFragmentArgs::class.java.classLoader
            val password: String?
            if (bundle.containsKey("password")) {
                password = bundle.getString("password")
                // A key that is present but mapped to null is an error, unlike a missing key. For
                // example, putString("password", null) throws here, while no "password" entry
                // gives "false".
                if (password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
                }
            } else {
                password = "false"
            }

            val phoneNumber: String?
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
                if (phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                phoneNumber = "false"
            }

            // Both values are non-null here, because each branch either assigned a checked value
            // or the default.
            return OtpFragmentArgs(password = password, phoneNumber = phoneNumber)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtpFragmentArgs {
            val password: String?
            if (savedStateHandle.contains("password")) {
                password = savedStateHandle.get("password")
                // This follows the same rule as fromBundle: a stored null throws, and a missing
                // key falls back to "false".
                if (password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value")
                }
            } else {
                password = "false"
            }

            val phoneNumber: String?
            if (savedStateHandle.contains("phoneNumber")) {
                phoneNumber = savedStateHandle.get("phoneNumber")
                if (phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                phoneNumber = "false"
            }

            return OtpFragmentArgs(password = password, phoneNumber = phoneNumber)
        }
    }
}
