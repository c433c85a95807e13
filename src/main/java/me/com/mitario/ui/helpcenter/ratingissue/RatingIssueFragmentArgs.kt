/*
 * Holds the arguments for the rating-issue screen: a required SupportInboxEntity and an isBlocked
 * flag that defaults to false. They convert to and from a Bundle or a SavedStateHandle under the
 * keys "supportInbox" and "isBlocked", and the writers and readers must agree on those keys. The
 * entity is stored as a Parcelable when its class implements Parcelable, otherwise as a
 * Serializable, and any other class gets an UnsupportedOperationException. Reading fails with
 * IllegalArgumentException when supportInbox is absent or null, while an absent isBlocked falls
 * back to false.
 */
package me.com.mitario.ui.helpcenter.ratingissue

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import java.io.Serializable

data class RatingIssueFragmentArgs(
    val supportInbox: SupportInboxEntity,
    val isBlocked: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is always written
        // through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SupportInboxEntity::class.java)) {
            result.putParcelable("supportInbox", this.supportInbox as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SupportInboxEntity::class.java)) {
            result.putSerializable("supportInbox", this.supportInbox as Serializable)
        } else {
            throw UnsupportedOperationException(
                SupportInboxEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        // isBlocked is always written, even when false, so a reader finds the key and never relies
        // on its default.
        result.putBoolean("isBlocked", this.isBlocked)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SupportInboxEntity::class.java)) {
            // SavedStateHandle stores the value under the same key as the Bundle form, so
            // fromSavedStateHandle can read back what this writes.
            result["supportInbox"] = this.supportInbox as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(SupportInboxEntity::class.java)) {
            result["supportInbox"] = this.supportInbox as Serializable
        } else {
            throw UnsupportedOperationException(
                SupportInboxEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        result["isBlocked"] = this.isBlocked
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RatingIssueFragmentArgs {
            // Setting the class loader lets the Bundle rebuild the entity class when it unmarshals
            // its contents, before the value is read.
            bundle.classLoader = RatingIssueFragmentArgs::class.java.classLoader
            val supportInbox: SupportInboxEntity?
            val isBlocked: Boolean
            if (bundle.containsKey("supportInbox")) {
                // This check is made again on read, so a class that is neither Parcelable nor
                // Serializable fails here and not on a bad cast.
                if (!Parcelable::class.java.isAssignableFrom(SupportInboxEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        SupportInboxEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SupportInboxEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The key can be present with a null value, so null is checked separately from
                // absence; both cases throw IllegalArgumentException.
                supportInbox = bundle.get("supportInbox") as SupportInboxEntity?
                if (supportInbox == null) {
                    throw IllegalArgumentException("Argument \"supportInbox\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"supportInbox\" is missing and does not have an android:defaultValue")
            }

            // An absent key gives false. A present key is read with getBoolean, which yields false
            // when the stored value is not a boolean.
            if (bundle.containsKey("isBlocked")) {
                isBlocked = bundle.getBoolean("isBlocked")
            } else {
                isBlocked = false
            }

            // supportInbox is non-null at this point because both failure branches above throw.
            return RatingIssueFragmentArgs(supportInbox as SupportInboxEntity, isBlocked)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RatingIssueFragmentArgs {
            val supportInbox: SupportInboxEntity?
            val isBlocked: Boolean
            if (savedStateHandle.contains("supportInbox")) {
                if (!Parcelable::class.java.isAssignableFrom(SupportInboxEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        SupportInboxEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SupportInboxEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                supportInbox = savedStateHandle.get<SupportInboxEntity>("supportInbox")
                if (supportInbox == null) {
                    throw IllegalArgumentException("Argument \"supportInbox\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"supportInbox\" is missing and does not have an android:defaultValue")
            }

            if (savedStateHandle.contains("isBlocked")) {
                // Unlike the Bundle path, a stored null Boolean throws here instead of turning
                // into false.
                isBlocked = savedStateHandle.get<Boolean>("isBlocked")
                    ?: throw IllegalArgumentException("Argument \"isBlocked\" of type boolean does not support null values")
            } else {
                isBlocked = false
            }

            return RatingIssueFragmentArgs(supportInbox as SupportInboxEntity, isBlocked)
        }
    }
}
