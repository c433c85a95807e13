/*
 * Carries two required strings, updatedInfo and selectedField, into the bank detail screen, and
 * converts them to and from a Bundle and a SavedStateHandle. The to-methods write both values
 * under fixed keys. The companion from-methods read the same keys back and throw
 * IllegalArgumentException when a key is absent or holds null, so the key spellings on both sides
 * must stay identical.
 */
package me.com.mitario.ui.profile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BankDetailFragmentArgs(
  val updatedInfo: String,
  val selectedField: String
) : NavArgs {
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
    fun fromBundle(bundle: Bundle): BankDetailFragmentArgs {
      // Set before the first read, since a Bundle unpacks its contents lazily on first access.
      bundle.classLoader = BankDetailFragmentArgs::class.java.classLoader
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
      // Reached only when both values are non-null, so the nullable locals smart-cast to String
      // here.
      return BankDetailFragmentArgs(__updatedInfo, __selectedField)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BankDetailFragmentArgs {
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
      return BankDetailFragmentArgs(__updatedInfo, __selectedField)
    }
  }
}
