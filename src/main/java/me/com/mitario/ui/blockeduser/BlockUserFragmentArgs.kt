/*
 * Holds the block-user screen's one navigation argument, "error", and converts it to and from a
 * Bundle or a SavedStateHandle under that same key. The writers and the readers choose their
 * branch by checking through reflection whether the ErrorMessagesData class is Parcelable or
 * Serializable, so a value written by toBundle is read back by fromBundle. The argument is
 * required: both factories throw when the key is absent, but a key that is present with a null
 * value is accepted.
 */
package me.com.mitario.ui.blockeduser

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.remote.model.response.ErrorMessagesData

public data class BlockUserFragmentArgs(
  public val error: ErrorMessagesData?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class, not at the value, so every instance takes the same
    // branch, and a null error is stored as a null entry under the key.
    if (Parcelable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
      result.putParcelable("error", error as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
      result.putSerializable("error", error as Serializable?)
    } else {
      throw UnsupportedOperationException(ErrorMessagesData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
      result["error"] = error as Parcelable?
    } else if (Serializable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
      result["error"] = error as Serializable?
    } else {
      throw UnsupportedOperationException(ErrorMessagesData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BlockUserFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal the app's ErrorMessagesData class
      // rather than only framework classes.
      bundle.setClassLoader(BlockUserFragmentArgs::class.java.getClassLoader())
      val __error : ErrorMessagesData?
      if (bundle.containsKey("error")) {
        if (Parcelable::class.java.isAssignableFrom(ErrorMessagesData::class.java) ||
            Serializable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
          __error = bundle.get("error") as ErrorMessagesData?
        } else {
          throw UnsupportedOperationException(ErrorMessagesData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return BlockUserFragmentArgs(__error)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BlockUserFragmentArgs {
      val __error : ErrorMessagesData?
      if (savedStateHandle.contains("error")) {
        if (Parcelable::class.java.isAssignableFrom(ErrorMessagesData::class.java) ||
            Serializable::class.java.isAssignableFrom(ErrorMessagesData::class.java)) {
          // A key that is present but holds null gives a null error here, whereas a missing key
          // throws below.
          __error = savedStateHandle["error"]
        } else {
          throw UnsupportedOperationException(ErrorMessagesData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"error\" is missing and does not have an android:defaultValue")
      }
      return BlockUserFragmentArgs(__error)
    }
  }
}
