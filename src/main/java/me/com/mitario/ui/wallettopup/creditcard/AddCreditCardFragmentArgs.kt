/*
 * Carries the one required amount string for the add-credit-card screen, written to and read from
 * a Bundle or a SavedStateHandle under the same "finalSelectedAmount" key. The to-methods store
 * the value; the from-methods read it back and throw IllegalArgumentException when the key is
 * absent or its value is null, so a round trip yields an equal instance.
 */
package me.com.mitario.ui.wallettopup.creditcard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddCreditCardFragmentArgs(
    val finalSelectedAmount: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("finalSelectedAmount", this.finalSelectedAmount)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["finalSelectedAmount"] = this.finalSelectedAmount
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCreditCardFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // values that need unparcelling resolve against this app's classes.
            bundle.classLoader = AddCreditCardFragmentArgs::class.java.classLoader
            val finalSelectedAmount: String?
            if (bundle.containsKey("finalSelectedAmount")) {
                finalSelectedAmount = bundle.getString("finalSelectedAmount")
                // A present key holding null is rejected separately from a missing key, so either
                // case fails instead of building an instance with a null amount.
                if (finalSelectedAmount == null) {
                    throw IllegalArgumentException("Argument \"finalSelectedAmount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"finalSelectedAmount\" is missing and does not have an android:defaultValue")
            }
            return AddCreditCardFragmentArgs(finalSelectedAmount)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddCreditCardFragmentArgs {
            val finalSelectedAmount : String?
            if (savedStateHandle.contains("finalSelectedAmount")) {
                finalSelectedAmount = savedStateHandle["finalSelectedAmount"]
                if (finalSelectedAmount == null) {
                    throw IllegalArgumentException("Argument \"finalSelectedAmount\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"finalSelectedAmount\" is missing and does not have an android:defaultValue")
            }
            return AddCreditCardFragmentArgs(finalSelectedAmount)
        }
    }
}
