/*
 * Holds the report-issue screen's arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the same three keys. The to-methods write every field, and the
 * from-factories rebuild an instance while enforcing the rules. listItems must be present and
 * non-null, rideID must be present but may be null, and isOrder falls back to false when absent.
 * Each factory throws IllegalArgumentException on a missing required key, so senders must write
 * all required keys, as HelpCenterFragmentDirections does.
 */
package me.com.mitario.ui.helpcenter

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items

data class ReportIssueFragmentArgs(
  public val listItems: Items,
  public val rideID: String?,
  public val isOrder: Boolean = false,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Items::class.java)) {
      result.putParcelable("listItems", this.listItems as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Items::class.java)) {
      result.putSerializable("listItems", this.listItems as Serializable)
    } else {
      throw UnsupportedOperationException(Items::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("rideID", this.rideID)
    result.putBoolean("isOrder", this.isOrder)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Items::class.java)) {
      result.set("listItems", this.listItems as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Items::class.java)) {
      result.set("listItems", this.listItems as Serializable)
    } else {
      throw UnsupportedOperationException(Items::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("rideID", this.rideID)
    result.set("isOrder", this.isOrder)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReportIssueFragmentArgs {
      // The class loader is set before any read so the Bundle can rebuild the app's Items class
      // when it unparcels.
      bundle.classLoader = ReportIssueFragmentArgs::class.java.classLoader
      val __listItems : Items?
      if (bundle.containsKey("listItems")) {
        if (Parcelable::class.java.isAssignableFrom(Items::class.java) ||
            Serializable::class.java.isAssignableFrom(Items::class.java)) {
          // get returns whatever object sits under the key, and the cast to Items? throws
          // ClassCastException if something of another type was stored there.
          __listItems = bundle.get("listItems") as Items?
        } else {
          throw UnsupportedOperationException(Items::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, because
        // listItems is non-null in the constructor.
        if (__listItems == null) {
          throw IllegalArgumentException("Argument \"listItems\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"listItems\" is missing and does not have an android:defaultValue")
      }
      val __rideID : String?
      if (bundle.containsKey("rideID")) {
        // A present key holding null yields a null rideID, which is accepted; only a missing key
        // fails.
        __rideID = bundle.getString("rideID")
      } else {
        throw IllegalArgumentException("Required argument \"rideID\" is missing and does not have an android:defaultValue")
      }
      val __isOrder : Boolean
      if (bundle.containsKey("isOrder")) {
        // getBoolean returns false when the value is null or not a Boolean, so this path never
        // throws.
        __isOrder = bundle.getBoolean("isOrder")
      } else {
        __isOrder = false
      }
      return ReportIssueFragmentArgs(__listItems, __rideID, __isOrder)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReportIssueFragmentArgs {
      val __listItems : Items?
      if (savedStateHandle.contains("listItems")) {
        if (Parcelable::class.java.isAssignableFrom(Items::class.java) ||
            Serializable::class.java.isAssignableFrom(Items::class.java)) {
          // The handle's typed get gives no class check beyond the cast, so a value of the wrong
          // type surfaces as a ClassCastException.
          __listItems = savedStateHandle.get<Items?>("listItems")
        } else {
          throw UnsupportedOperationException(Items::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__listItems == null) {
          throw IllegalArgumentException("Argument \"listItems\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"listItems\" is missing and does not have an android:defaultValue")
      }
      val __rideID : String?
      if (savedStateHandle.contains("rideID")) {
        // As in fromBundle, a present key holding null gives a null rideID.
        __rideID = savedStateHandle["rideID"]
      } else {
        throw IllegalArgumentException("Required argument \"rideID\" is missing and does not have an android:defaultValue")
      }
      // This is nullable here because the handle can hold null. For example, a handle with isOrder
      // set to null throws below, while a Bundle holding null for the same key would give false in
      // fromBundle.
      val __isOrder : Boolean?
      if (savedStateHandle.contains("isOrder")) {
        __isOrder = savedStateHandle["isOrder"]
        if (__isOrder == null) {
          throw IllegalArgumentException("Argument \"isOrder\" of type boolean does not support null values")
        }
      } else {
        __isOrder = false
      }
      // After the null checks, smart casts let the nullable locals pass as non-null constructor
      // arguments.
      return ReportIssueFragmentArgs(__listItems, __rideID, __isOrder)
    }
  }
}
