/*
 * Carries one required ride id into the chat screen and converts it to and from a Bundle or a
 * SavedStateHandle under the key "rideId". Both factory methods throw IllegalArgumentException
 * when the key is absent or holds null, so any instance they build has a non-null id.
 */
package me.com.mitario.ui.chat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatFragmentArgs(
  val rideId: String
) : NavArgs {
  /**
   * Writes under the same "rideId" key that fromBundle reads, so toBundle followed by fromBundle
   * gives back an equal instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("rideId", this.rideId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("rideId", this.rideId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      // The bundle's class loader is set to this class's own loader before any value is read from
      // it.
      bundle.classLoader = ChatFragmentArgs::class.java.classLoader
      val __rideId : String?
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId")
        // A present key with a null value fails here with a different message from a missing key.
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__rideId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        __rideId = savedStateHandle.get<String>("rideId")
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__rideId)
    }
  }
}
