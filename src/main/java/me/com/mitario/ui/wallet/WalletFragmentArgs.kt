/*
 * Moves the wallet screen's optional TransferMoneyResponse argument between navigation Bundles,
 * SavedStateHandles and this typed class. The writers store it under one key as Parcelable or
 * Serializable, chosen by a runtime check on the class. The readers treat a missing key as null
 * and throw if the class is neither.
 */
package me.com.mitario.ui.wallet

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse

/**
 * With the default null, the writers still put the key with a null value rather than leaving it
 * out.
 */
data class WalletFragmentArgs(val transferMoneyResponse: TransferMoneyResponse? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both is stored as Parcelable; if it
        // implements neither, the Bundle is returned empty.
        if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
            result.putParcelable("transferMoneyResponse", this.transferMoneyResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
            result.putSerializable(
                "transferMoneyResponse",
                this.transferMoneyResponse as Serializable?
            )
        }
        return result
    }

    /**
     * Uses the same key and type checks as toBundle, so fromSavedStateHandle can read the result
     * back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
            result.set(
                "transferMoneyResponse",
                this.transferMoneyResponse as Parcelable?
            )
        } else if (Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
            result.set(
                "transferMoneyResponse",
                this.transferMoneyResponse as Serializable?
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be
            // unmarshalled with the app's classes.
            bundle.classLoader = WalletFragmentArgs::class.java.classLoader
            val transferMoneyResponse: TransferMoneyResponse?
            transferMoneyResponse = if (bundle.containsKey("transferMoneyResponse")) {
                // The type check runs only when the key is present, so a missing key never throws.
                if (!Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                        TransferMoneyResponse::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TransferMoneyResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast throws ClassCastException if the key holds a value of another type.
                bundle.get("transferMoneyResponse") as TransferMoneyResponse?
            } else {
                null
            }
            return WalletFragmentArgs(transferMoneyResponse)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WalletFragmentArgs {
            val transferMoneyResponse: TransferMoneyResponse?
            transferMoneyResponse = if (savedStateHandle.contains("transferMoneyResponse")) {
                if (!Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                        TransferMoneyResponse::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TransferMoneyResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                savedStateHandle.get<Any?>("transferMoneyResponse") as TransferMoneyResponse?
            } else {
                null
            }
            return WalletFragmentArgs(transferMoneyResponse)
        }
    }
}
