/*
 * Holds the two navigation arguments for the receipt screen and converts them to and from a Bundle
 * or a SavedStateHandle, under the keys "finalTripValues" and "isOrder". The writers choose
 * Parcelable or Serializable storage by checking FinalTripValues' class at runtime. The readers
 * require the finalTripValues key to exist but let isOrder default to false.
 */
package me.com.mitario.ui.ride.paymentreceipt

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PaymentReceiptFragmentArgs(
    val finalTripValues: FinalTripValues?,
    val isOrder: Boolean = false,
) : NavArgs {

    /**
     * FinalTripValues implements Parcelable, so this takes the putParcelable branch; a null value
     * is still stored under the key, which keeps containsKey true for fromBundle.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FinalTripValues::class.java)) {
            bundle.putParcelable("finalTripValues", finalTripValues as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FinalTripValues::class.java)) {
                throw UnsupportedOperationException(
                    FinalTripValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("finalTripValues", finalTripValues as Serializable?)
        }
        // isOrder is always written, so a round trip keeps its value rather than falling back to
        // the default.
        bundle.putBoolean("isOrder", isOrder)
        return bundle
    }

    /**
     * Mirrors toBundle with the same keys, so fromSavedStateHandle can read back what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FinalTripValues::class.java)) {
            savedStateHandle.set("finalTripValues", finalTripValues as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FinalTripValues::class.java)) {
                throw UnsupportedOperationException(
                    FinalTripValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            savedStateHandle.set("finalTripValues", finalTripValues as Serializable?)
        }
        savedStateHandle.set("isOrder", isOrder)
        return savedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentReceiptFragmentArgs {
            // Set before any get so the bundle can unparcel FinalTripValues with this app's class
            // loader.
            bundle.setClassLoader(PaymentReceiptFragmentArgs::class.java.classLoader)
            // The key must be present, though its value may be null; a bundle without the key
            // throws here.
            if (!bundle.containsKey("finalTripValues")) {
                throw IllegalArgumentException(
                    "Required argument \"finalTripValues\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(FinalTripValues::class.java) &&
                !Serializable::class.java.isAssignableFrom(FinalTripValues::class.java)
            ) {
                throw UnsupportedOperationException(
                    FinalTripValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Reads the stored object with an untyped get and casts it; a null entry gives null
            // finalTripValues.
            val finalTripValues = bundle.get("finalTripValues") as FinalTripValues?
            val isOrder = if (bundle.containsKey("isOrder")) bundle.getBoolean("isOrder") else false
            return PaymentReceiptFragmentArgs(finalTripValues, isOrder)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentReceiptFragmentArgs {
            if (!savedStateHandle.contains("finalTripValues")) {
                throw IllegalArgumentException(
                    "Required argument \"finalTripValues\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(FinalTripValues::class.java) &&
                !Serializable::class.java.isAssignableFrom(FinalTripValues::class.java)
            ) {
                throw UnsupportedOperationException(
                    FinalTripValues::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val finalTripValues = savedStateHandle.get<FinalTripValues?>("finalTripValues")
            // A missing key means false, but a key present with a null value throws, since the
            // field is a non-null Boolean.
            val isOrder: Boolean = if (savedStateHandle.contains("isOrder")) {
                savedStateHandle.get<Boolean?>("isOrder")
                    ?: throw IllegalArgumentException("Argument \"isOrder\" of type boolean does not support null values")
            } else {
                false
            }
            return PaymentReceiptFragmentArgs(finalTripValues, isOrder)
        }
    }
}
