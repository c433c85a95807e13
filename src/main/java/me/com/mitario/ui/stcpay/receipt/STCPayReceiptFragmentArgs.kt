/*
 * Converts the receipt screen's two navigation arguments between a typed object and the Bundle or
 * SavedStateHandle forms used by navigation. toBundle and toSavedStateHandle write the keys
 * "fromWallet" and "transferMoneyResponse". fromBundle and fromSavedStateHandle read the same
 * literal keys back, so a key renamed in one method must be renamed in all four. fromWallet falls
 * back to false when absent. The response is required and non-null, and it is stored as Parcelable
 * if its class implements that interface, otherwise as Serializable, and an
 * UnsupportedOperationException is thrown if it implements neither.
 */
package me.com.mitario.ui.stcpay.receipt

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse

/**
 * The false default for fromWallet matches the value both readers use when the key is missing, so
 * an argument object survives a round trip unchanged.
 */
data class STCPayReceiptFragmentArgs(
  val transferMoneyResponse: TransferMoneyResponse,
  val fromWallet: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("fromWallet", this.fromWallet)
    // Parcelable is checked before Serializable, so a class implementing both is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
      result.putParcelable("transferMoneyResponse", this.transferMoneyResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
      result.putSerializable("transferMoneyResponse",
          this.transferMoneyResponse as Serializable)
    } else {
      throw UnsupportedOperationException(TransferMoneyResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fromWallet", this.fromWallet)
    if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
      result.set("transferMoneyResponse", this.transferMoneyResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
      result.set("transferMoneyResponse", this.transferMoneyResponse as Serializable)
    } else {
      throw UnsupportedOperationException(TransferMoneyResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): STCPayReceiptFragmentArgs {
      val __fromWallet : Boolean
      // The class loader is set before any value is read so that a parcelled TransferMoneyResponse
      // can be rebuilt with the app's own classes.
      bundle.setClassLoader(STCPayReceiptFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("fromWallet")) {
        __fromWallet = bundle.getBoolean("fromWallet")
      } else {
        __fromWallet = false
      }
      val __transferMoneyResponse : TransferMoneyResponse?
      if (bundle.containsKey("transferMoneyResponse")) {
        if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
          // The cast is nullable so that a stored null reaches the explicit check below and
          // produces a clear message.
          __transferMoneyResponse = bundle.get("transferMoneyResponse") as TransferMoneyResponse?
        } else {
          throw UnsupportedOperationException(TransferMoneyResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, because the constructor
        // takes a non-null response.
        if (__transferMoneyResponse == null) {
          throw IllegalArgumentException("Argument \"transferMoneyResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transferMoneyResponse\" is missing and does not have an android:defaultValue")
      }
      return STCPayReceiptFragmentArgs(__transferMoneyResponse, __fromWallet)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): STCPayReceiptFragmentArgs {
      // The type is nullable because a SavedStateHandle can hold null under a key. A key holding
      // null throws, while a missing key gives false. fromBundle instead gets false in both cases
      // from getBoolean.
      val __fromWallet : Boolean?
      if (savedStateHandle.contains("fromWallet")) {
        __fromWallet = savedStateHandle["fromWallet"]
        if (__fromWallet == null) {
          throw IllegalArgumentException("Argument \"fromWallet\" of type boolean does not support null values")
        }
      } else {
        __fromWallet = false
      }
      val __transferMoneyResponse : TransferMoneyResponse?
      if (savedStateHandle.contains("transferMoneyResponse")) {
        if (Parcelable::class.java.isAssignableFrom(TransferMoneyResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(TransferMoneyResponse::class.java)) {
          // The typed read relies on the stored object actually being a TransferMoneyResponse,
          // since SavedStateHandle does not check the type on get.
          __transferMoneyResponse = savedStateHandle["transferMoneyResponse"]
        } else {
          throw UnsupportedOperationException(TransferMoneyResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__transferMoneyResponse == null) {
          throw IllegalArgumentException("Argument \"transferMoneyResponse\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transferMoneyResponse\" is missing and does not have an android:defaultValue")
      }
      return STCPayReceiptFragmentArgs(__transferMoneyResponse, __fromWallet)
    }
  }
}
