/*
 * Carries the optional ride handed to the board question dialog and converts it to and from a
 * Bundle or a SavedStateHandle under the key "rideEntity". Each direction checks at runtime
 * whether RideEntity is Parcelable or Serializable, and uses that to decide how the value is
 * stored. An absent key always reads back as a null ride.
 */
package me.com.mitario.ui.ride.boardquestion

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import java.io.Serializable

data class BoardQuestionDialogFragmentArgs(
    val rideEntity: RideEntity? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the RideEntity class, not on the value. A null rideEntity is therefore
        // still stored under the key, and it reads back as null. If RideEntity is neither
        // Parcelable nor Serializable, nothing is put and the bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
            result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
            result.putSerializable("rideEntity", this.rideEntity as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This mirrors toBundle, so fromSavedStateHandle finds the value under the same key with
        // the same type rule.
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
            result.set("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
            result.set("rideEntity", this.rideEntity as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoardQuestionDialogFragmentArgs {
            // The bundle gets this class's loader before any read, so it can unmarshal RideEntity,
            // which belongs to this app.
            bundle.classLoader = BoardQuestionDialogFragmentArgs::class.java.classLoader
            val __rideEntity : RideEntity?
            if (bundle.containsKey("rideEntity")) {
                if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
                    __rideEntity = bundle.get("rideEntity") as RideEntity?
                } else {
                    throw UnsupportedOperationException(RideEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __rideEntity = null
            }

            return BoardQuestionDialogFragmentArgs(__rideEntity)
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BoardQuestionDialogFragmentArgs {
            val __rideEntity : RideEntity?
            if (savedStateHandle.contains("rideEntity")) {
                if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
                    __rideEntity = savedStateHandle.get<RideEntity?>("rideEntity")
                } else {
                    throw UnsupportedOperationException(RideEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __rideEntity = null
            }
            return BoardQuestionDialogFragmentArgs(__rideEntity)
        }
    }
}
