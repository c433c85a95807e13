/*
 * Holds one optional rideEntity navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "rideEntity". Each writer picks Parcelable or Serializable
 * storage by checking the RideEntity class at runtime, and each reader rejects a present key when
 * RideEntity is neither kind. A missing key reads back as null, so fromBundle(args.toBundle())
 * gives back an equal object whenever RideEntity is Parcelable or Serializable.
 */
package me.com.mitario.ui.ride.rideassigned

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import java.io.Serializable

data class RideAssignedFragmentArgs(
    val rideEntity: RideEntity? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored with putParcelable;
        // if RideEntity is neither, nothing is written and the Bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
            // A null rideEntity is still written, so the key exists with a null value.
            result.putParcelable("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
            result.putSerializable("rideEntity", this.rideEntity as Serializable?)
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RideEntity::class.java)) {
            // Same order as toBundle: Parcelable wins, and neither kind leaves the handle empty.
            result.set("rideEntity", this.rideEntity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RideEntity::class.java)) {
            result.set("rideEntity", this.rideEntity as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RideAssignedFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's RideEntity class when
            // it was filled elsewhere.
            bundle.classLoader = RideAssignedFragmentArgs::class.java.classLoader
            val rideEntity: RideEntity?
            if (bundle.containsKey("rideEntity")) {
                if (!Parcelable::class.java.isAssignableFrom(RideEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        RideEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        RideEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A key stored with a null value yields null here; a value of another type makes
                // the cast throw.
                rideEntity = bundle.get("rideEntity") as RideEntity?
            } else {
                // An absent key maps to the default of null instead of failing.
                rideEntity = null
            }

            return RideAssignedFragmentArgs(rideEntity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RideAssignedFragmentArgs {
            val rideEntity: RideEntity?
            if (savedStateHandle.contains("rideEntity")) {
                if (!Parcelable::class.java.isAssignableFrom(RideEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        RideEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        RideEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A key present with a null value gives a null rideEntity, the same as an absent
                // key.
                rideEntity = savedStateHandle.get<RideEntity?>("rideEntity")
            } else {
                rideEntity = null
            }

            return RideAssignedFragmentArgs(rideEntity)
        }
    }
}
