/*
 * Carries the cash-out amount and the wallet-flow flag between navigation destinations, converting
 * them to and from a Bundle or a SavedStateHandle under the keys cashOutAmount and isWalletFlow.
 * The from methods rebuild the args from whichever store the caller holds, falling back to the
 * constructor's defaults when a key is absent.
 */
package me.com.mitario.ui.stcpay.entermobile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The cashOutAmount default is the literal text "null", not a null reference, so a missing amount
 * still arrives as a non-null string.
 */
data class STCPayEnterMobileFragmentArgs(
    val cashOutAmount: String? = "null",
    val isWalletFlow: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cashOutAmount", this.cashOutAmount)
        result.putBoolean("isWalletFlow", this.isWalletFlow)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["cashOutAmount"] = this.cashOutAmount
        result["isWalletFlow"] = this.isWalletFlow
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): STCPayEnterMobileFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = STCPayEnterMobileFragmentArgs::class.java.classLoader
            val __cashoutAmount : String?
            if (bundle.containsKey("cashOutAmount")) {
                __cashoutAmount = bundle.getString("cashOutAmount")
            } else {
                __cashoutAmount = "null"
            }
            val __isWalletFlow : Boolean
            if (bundle.containsKey("isWalletFlow")) {
                __isWalletFlow = bundle.getBoolean("isWalletFlow")
            } else {
                __isWalletFlow = false
            }
            return STCPayEnterMobileFragmentArgs(__cashoutAmount, __isWalletFlow)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                STCPayEnterMobileFragmentArgs {
            val __cashOutAmount : String?
            if (savedStateHandle.contains("cashOutAmount")) {
                __cashOutAmount = savedStateHandle["cashOutAmount"]
            } else {
                __cashOutAmount = "null"
            }
            val __isWalletFlow : Boolean?
            if (savedStateHandle.contains("isWalletFlow")) {
                __isWalletFlow = savedStateHandle["isWalletFlow"]
                // A key that is present but holds null is rejected, because isWalletFlow must be a
                // real boolean, while an absent key yields false.
                if (__isWalletFlow == null) {
                    throw IllegalArgumentException("Argument \"isWalletFlow\" of type boolean does not support null values")
                }
            } else {
                __isWalletFlow = false
            }
            return STCPayEnterMobileFragmentArgs(__cashOutAmount, __isWalletFlow)
        }
    }
}
