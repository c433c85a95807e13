/*
 * Holds the two string arguments a navigation destination receives, updatedInfo and selectedField,
 * and converts them to and from a Bundle or a SavedStateHandle. Both conversions use the same two
 * keys. An instance is written with toBundle or toSavedStateHandle and rebuilt with the
 * companion's fromBundle or fromSavedStateHandle. The readers reject input where either key is
 * absent or maps to null, so a rebuilt instance always has two non-null strings.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CarDataFragmentArgs(
  val updatedInfo: String,
  val selectedField: String
) : NavArgs {
  /**
   * A new Bundle is built on each call. Its key names must stay identical to those read in
   * fromBundle, or reading it back throws for a missing argument.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("updatedInfo", this.updatedInfo)
    result.putString("selectedField", this.selectedField)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("updatedInfo", this.updatedInfo)
    result.set("selectedField", this.selectedField)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CarDataFragmentArgs {
      // The Bundle's class loader is set to this class's loader before any key is read, so that
      // any unparcelling of its contents uses the app's classes.
      bundle.classLoader = CarDataFragmentArgs::class.java.classLoader
      val __updatedInfo : String?
      if (bundle.containsKey("updatedInfo")) {
        __updatedInfo = bundle.getString("updatedInfo")
        if (__updatedInfo == null) {
          throw IllegalArgumentException("Argument \"updatedInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"updatedInfo\" is missing and does not have an android:defaultValue")
      }
      val __selectedField : String?
      if (bundle.containsKey("selectedField")) {
        __selectedField = bundle.getString("selectedField")
        if (__selectedField == null) {
          throw IllegalArgumentException("Argument \"selectedField\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedField\" is missing and does not have an android:defaultValue")
      }
      return CarDataFragmentArgs(__updatedInfo, __selectedField)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CarDataFragmentArgs {
      // This mirrors fromBundle for a SavedStateHandle, where the indexed get casts the stored
      // value to String. Calling contains first separates a key that was never set from one that
      // was explicitly set to null, and the two cases get different messages.
      val __updatedInfo : String?
      if (savedStateHandle.contains("updatedInfo")) {
        __updatedInfo = savedStateHandle["updatedInfo"]
        if (__updatedInfo == null) {
          throw IllegalArgumentException("Argument \"updatedInfo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"updatedInfo\" is missing and does not have an android:defaultValue")
      }
      val __selectedField : String?
      if (savedStateHandle.contains("selectedField")) {
        __selectedField = savedStateHandle["selectedField"]
        if (__selectedField == null) {
          throw IllegalArgumentException("Argument \"selectedField\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedField\" is missing and does not have an android:defaultValue")
      }
      return CarDataFragmentArgs(__updatedInfo, __selectedField)
    }
  }
}
