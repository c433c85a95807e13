/*
 * Holds the five string arguments of the awaiting-verification destination and converts them to
 * and from a Bundle and a SavedStateHandle. Both directions use the same five keys, and each field
 * defaults to the string "false". This means a round trip through toBundle then fromBundle, or
 * through the SavedStateHandle pair, returns an equal object. The readers tell an absent key,
 * which yields the default, from a key that is present but holds null, which throws
 * IllegalArgumentException.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AwaitingVerificationFragmentArgs(
    val phoneNumber: String = "false",
    val temporaryToken: String = "false",
    val regionCode: String = "false",
    val ivrNumber: String = "false",
    val contactSupportNumber: String = "false"
) : NavArgs {
    /**
     * Every field is written, so the result always holds all five keys, even when they carry the
     * "false" defaults.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("temporaryToken", this.temporaryToken)
        result.putString("regionCode", this.regionCode)
        result.putString("ivrNumber", this.ivrNumber)
        result.putString("contactSupportNumber", this.contactSupportNumber)
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle reads the handle back into an equal
     * object.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["phoneNumber"] = this.phoneNumber
        result["temporaryToken"] = this.temporaryToken
        result["regionCode"] = this.regionCode
        result["ivrNumber"] = this.ivrNumber
        result["contactSupportNumber"] = this.contactSupportNumber
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AwaitingVerificationFragmentArgs {
            // The class loader is set before any value is read, because it governs how a parcelled
            // bundle is unpacked.
            bundle.classLoader = AwaitingVerificationFragmentArgs::class.java.classLoader

            var phoneNumber: String
            // Presence is checked first so a missing key can fall back to the default instead of
            // failing. For example, a bundle with no "phoneNumber" yields "false". A bundle whose
            // "phoneNumber" holds null reaches the elvis and throws. So does one holding a
            // non-String value, since Bundle.getString returns null for a value of another type.
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
            } else {
                phoneNumber = "false"
            }

            var temporaryToken: String
            // Same rule as phoneNumber: absent gives "false", present but null or non-String
            // throws.
            if (bundle.containsKey("temporaryToken")) {
                temporaryToken = bundle.getString("temporaryToken")
                    ?: throw IllegalArgumentException("Argument \"temporaryToken\" is marked as non-null but was passed a null value.")
            } else {
                temporaryToken = "false"
            }

            var regionCode: String
            if (bundle.containsKey("regionCode")) {
                regionCode = bundle.getString("regionCode")
                    ?: throw IllegalArgumentException("Argument \"regionCode\" is marked as non-null but was passed a null value.")
            } else {
                regionCode = "false"
            }

            var ivrNumber: String
            if (bundle.containsKey("ivrNumber")) {
                ivrNumber = bundle.getString("ivrNumber")
                    ?: throw IllegalArgumentException("Argument \"ivrNumber\" is marked as non-null but was passed a null value.")
            } else {
                ivrNumber = "false"
            }

            var contactSupportNumber: String
            // The last argument follows the same presence-then-null rule; all five are checked
            // independently, so the first bad key stops the method with its own error message.
            if (bundle.containsKey("contactSupportNumber")) {
                contactSupportNumber = bundle.getString("contactSupportNumber")
                    ?: throw IllegalArgumentException("Argument \"contactSupportNumber\" is marked as non-null but was passed a null value.")
            } else {
                contactSupportNumber = "false"
            }

            // Values are passed by position, so this order must match the constructor's parameter
            // order. Swapping two of these same-typed strings would still compile but silently
            // exchange the values.
            return AwaitingVerificationFragmentArgs(
                phoneNumber,
                temporaryToken,
                regionCode,
                ivrNumber,
                contactSupportNumber
            )
        }

        /**
         * The SavedStateHandle counterpart of fromBundle. It applies the same defaults and the
         * same rule that a present key must not hold null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AwaitingVerificationFragmentArgs {
            var phoneNumber: String
            // contains distinguishes a missing key, which yields the default, from one explicitly
            // stored as null, which throws below.
            if (savedStateHandle.contains("phoneNumber")) {
                phoneNumber = savedStateHandle.get<String?>("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
            } else {
                phoneNumber = "false"
            }

            var temporaryToken: String
            if (savedStateHandle.contains("temporaryToken")) {
                temporaryToken = savedStateHandle.get<String?>("temporaryToken")
                    ?: throw IllegalArgumentException("Argument \"temporaryToken\" is marked as non-null but was passed a null value")
            } else {
                temporaryToken = "false"
            }

            var regionCode: String
            if (savedStateHandle.contains("regionCode")) {
                regionCode = savedStateHandle.get<String?>("regionCode")
                    ?: throw IllegalArgumentException("Argument \"regionCode\" is marked as non-null but was passed a null value")
            } else {
                regionCode = "false"
            }

            var ivrNumber: String
            if (savedStateHandle.contains("ivrNumber")) {
                ivrNumber = savedStateHandle.get<String?>("ivrNumber")
                    ?: throw IllegalArgumentException("Argument \"ivrNumber\" is marked as non-null but was passed a null value")
            } else {
                ivrNumber = "false"
            }

            var contactSupportNumber: String
            if (savedStateHandle.contains("contactSupportNumber")) {
                contactSupportNumber = savedStateHandle.get<String?>("contactSupportNumber")
                    ?: throw IllegalArgumentException("Argument \"contactSupportNumber\" is marked as non-null but was passed a null value")
            } else {
                contactSupportNumber = "false"
            }

            // As in fromBundle, arguments are positional and must stay in constructor order.
            return AwaitingVerificationFragmentArgs(
                phoneNumber,
                temporaryToken,
                regionCode,
                ivrNumber,
                contactSupportNumber
            )
        }
    }
}
