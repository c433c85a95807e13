/*
 * Holds the arguments a search destination receives, a string array named list and a string named
 * fieldName, and moves them in and out of a Bundle or a SavedStateHandle under those two keys.
 * Writing goes through toBundle or toSavedStateHandle, and reading goes through the companion's
 * fromBundle or fromSavedStateHandle. Each reader throws IllegalArgumentException when either key
 * is absent or holds null. An empty array is accepted, because only null is rejected.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchDataFragmentArgs(
  val list: Array<String>,
  val fieldName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The array is stored with putStringArray, which is why fromBundle must read it with
    // getStringArray under the same key.
    result.putStringArray("list", this.list)
    result.putString("fieldName", this.fieldName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("list", this.list)
    result.set("fieldName", this.fieldName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchDataFragmentArgs {
      // The class loader is set before reading, so that any unparcelling of the Bundle's contents
      // uses this app's classes.
      bundle.classLoader = SearchDataFragmentArgs::class.java.classLoader
      val __list : Array<String>?
      if (bundle.containsKey("list")) {
        __list = bundle.getStringArray("list")
        if (__list == null) {
          throw IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"list\" is missing and does not have an android:defaultValue")
      }
      val __fieldName : String?
      if (bundle.containsKey("fieldName")) {
        __fieldName = bundle.getString("fieldName")
        if (__fieldName == null) {
          throw IllegalArgumentException("Argument \"fieldName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fieldName\" is missing and does not have an android:defaultValue")
      }
      return SearchDataFragmentArgs(__list, __fieldName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchDataFragmentArgs {
      // The indexed get casts whatever is stored under "list" to Array<String>. A value written by
      // toSavedStateHandle matches that type, and a missing or null entry throws before the cast
      // result is used.
      val __list : Array<String>?
      if (savedStateHandle.contains("list")) {
        __list = savedStateHandle["list"]
        if (__list == null) {
          throw IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"list\" is missing and does not have an android:defaultValue")
      }
      val __fieldName : String?
      if (savedStateHandle.contains("fieldName")) {
        __fieldName = savedStateHandle["fieldName"]
        if (__fieldName == null) {
          throw IllegalArgumentException("Argument \"fieldName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fieldName\" is missing and does not have an android:defaultValue")
      }
      return SearchDataFragmentArgs(__list, __fieldName)
    }
  }
}
