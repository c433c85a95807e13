/*
 * Holds the support-inbox screen arguments, isBlocked (default false) and driverId (default empty
 * string). They round-trip through a Bundle or a SavedStateHandle under the keys "isBlocked" and
 * "driverId". Both readers fall back to the default for an absent key but throw
 * IllegalArgumentException for a driverId key that holds null.
 */
package me.com.mitario.ui.helpcenter.supportinbox

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SupportInboxFragmentArgs(val isBlocked: Boolean = false, val driverId: String = "") :
    NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isBlocked", this.isBlocked)
        result.putString("driverId", this.driverId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["isBlocked"] = this.isBlocked
        result["driverId"] = this.driverId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportInboxFragmentArgs {
            // The class loader is set before the Bundle is read, the same as in the other argument
            // readers.
            bundle.classLoader = SupportInboxFragmentArgs::class.java.classLoader
            val isBlocked: Boolean
            if (bundle.containsKey("isBlocked")) {
                isBlocked = bundle.getBoolean("isBlocked")
            } else {
                isBlocked = false
            }

            val driverId: String?
            if (bundle.containsKey("driverId")) {
                // getString returns null for an explicit null and also for a value of another
                // type, and both cases throw below.
                driverId = bundle.getString("driverId")
                if (driverId == null) {
                    throw IllegalArgumentException("Argument \"driverId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent driverId becomes "", so callers get an empty string and never null.
                driverId = ""
            }

            return SupportInboxFragmentArgs(isBlocked, driverId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SupportInboxFragmentArgs {
            val isBlocked: Boolean
            if (savedStateHandle.contains("isBlocked")) {
                // A null Boolean stored under isBlocked throws, while an absent key yields false.
                isBlocked = savedStateHandle.get<Boolean>("isBlocked")
                    ?: throw IllegalArgumentException("Argument \"isBlocked\" of type boolean does not support null values")
            } else {
                isBlocked = false
            }

            val driverId: String?
            if (savedStateHandle.contains("driverId")) {
                driverId = savedStateHandle.get<String>("driverId")
                if (driverId == null) {
                    throw IllegalArgumentException("Argument \"driverId\" is marked as non-null but was passed a null value")
                }
            } else {
                driverId = ""
            }

            return SupportInboxFragmentArgs(isBlocked, driverId)
        }
    }
}
