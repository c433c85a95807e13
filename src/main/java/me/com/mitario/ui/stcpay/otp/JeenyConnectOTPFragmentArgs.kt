/*
 * Carries the OTP screen's six navigation arguments, all strings, and converts them to and from a
 * Bundle or a SavedStateHandle under the same keys. Only navigation is required. Each other field
 * falls back to the literal string "false" when its key is absent, so callers compare text, not a
 * boolean or null. Reading throws IllegalArgumentException when navigation is missing or when any
 * key present holds null. Each writer and reader pair round-trips: fromBundle(args.toBundle())
 * gives an equal instance, because data-class equality compares all six fields.
 */
package me.com.mitario.ui.stcpay.otp

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * navigation comes first in the constructor. Both readers pass values by position in this order,
 * so reordering the parameters would silently swap values.
 */
data class JeenyConnectOTPFragmentArgs(
    val navigation: String,
    val phoneNumber: String = "false",
    val temporaryToken: String = "false",
    val regionCode: String = "false",
    val ivrNumber: String = "false",
    val contactSupportNumber: String = "false",
) : NavArgs {

    /**
     * Every field is written, defaults included, so a reader never takes its missing-key path for
     * a Bundle built here.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("phoneNumber", this@JeenyConnectOTPFragmentArgs.phoneNumber)
        putString("navigation", this@JeenyConnectOTPFragmentArgs.navigation)
        putString("temporaryToken", this@JeenyConnectOTPFragmentArgs.temporaryToken)
        putString("regionCode", this@JeenyConnectOTPFragmentArgs.regionCode)
        putString("ivrNumber", this@JeenyConnectOTPFragmentArgs.ivrNumber)
        putString("contactSupportNumber", this@JeenyConnectOTPFragmentArgs.contactSupportNumber)
    }

    /**
     * Uses the same keys as toBundle. A handle built here always contains a non-null navigation,
     * so fromSavedStateHandle will not throw on it.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("phoneNumber", this@JeenyConnectOTPFragmentArgs.phoneNumber)
        set("navigation", this@JeenyConnectOTPFragmentArgs.navigation)
        set("temporaryToken", this@JeenyConnectOTPFragmentArgs.temporaryToken)
        set("regionCode", this@JeenyConnectOTPFragmentArgs.regionCode)
        set("ivrNumber", this@JeenyConnectOTPFragmentArgs.ivrNumber)
        set("contactSupportNumber", this@JeenyConnectOTPFragmentArgs.contactSupportNumber)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JeenyConnectOTPFragmentArgs {
            // The bundle's class loader is set before the first read.
            bundle.classLoader = JeenyConnectOTPFragmentArgs::class.java.classLoader
            // Only an absent key yields "false". A key present with a null value throws instead: a
            // Bundle with phoneNumber put as null fails, one without the key gives "false".
            val phoneNumber: String = if (bundle.containsKey("phoneNumber")) {
                val phoneNumberArg = bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")

                phoneNumberArg
            } else "false"

            // navigation has no default, so both absence and a null value throw; every Bundle
            // passed here must carry it.
            val navigation: String
            if (bundle.containsKey("navigation")) {
                navigation = bundle.getString("navigation")
                    ?: throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")

            val temporaryToken: String = if (bundle.containsKey("temporaryToken")) {
                val temporaryTokenArg = bundle.getString("temporaryToken")
                    ?: throw IllegalArgumentException("Argument \"temporaryToken\" is marked as non-null but was passed a null value.")

                temporaryTokenArg
            } else "false"

            val regionCode: String = if (bundle.containsKey("regionCode")) {
                val regionCodeArg = bundle.getString("regionCode")
                    ?: throw IllegalArgumentException("Argument \"regionCode\" is marked as non-null but was passed a null value.")

                regionCodeArg
            } else "false"

            val ivrNumber: String = if (bundle.containsKey("ivrNumber")) {
                val ivrNumberArg = bundle.getString("ivrNumber")
                    ?: throw IllegalArgumentException("Argument \"ivrNumber\" is marked as non-null but was passed a null value.")

                ivrNumberArg
            } else "false"

            // This follows the same rule as each optional field above: absent gives "false",
            // present but null throws.
            val contactSupportNumber: String = if (bundle.containsKey("contactSupportNumber")) {
                val contactSupportNumberArg = bundle.getString("contactSupportNumber")
                    ?: throw IllegalArgumentException("Argument \"contactSupportNumber\" is marked as non-null but was passed a null value.")
                contactSupportNumberArg
            } else "false"

            // These are positional arguments, so the order must match the constructor, with
            // navigation first.
            return JeenyConnectOTPFragmentArgs(
                navigation,
                phoneNumber,
                temporaryToken,
                regionCode,
                ivrNumber,
                contactSupportNumber
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JeenyConnectOTPFragmentArgs {
            // This mirrors fromBundle, using contains and get<String> in place of containsKey and
            // getString, with the same defaults and null checks.
            val phoneNumber: String = if (savedStateHandle.contains("phoneNumber")) {
                val phoneNumberArg = savedStateHandle.get<String>("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")

                phoneNumberArg
            } else "false"

            val navigation: String
            if (savedStateHandle.contains("navigation")) {
                // As in fromBundle, the handle must contain navigation.
                navigation = savedStateHandle.get<String>("navigation")
                    ?: throw IllegalArgumentException("Argument \"navigation\" is marked as non-null but was passed a null value")
            } else throw IllegalArgumentException("Required argument \"navigation\" is missing and does not have an android:defaultValue")

            val temporaryToken: String = if (savedStateHandle.contains("temporaryToken")) {
                val temporaryTokenArg = savedStateHandle.get<String>("temporaryToken")
                    ?: throw IllegalArgumentException("Argument \"temporaryToken\" is marked as non-null but was passed a null value")

                temporaryTokenArg
            } else "false"

            val regionCode: String = if (savedStateHandle.contains("regionCode")) {
                val regionCodeArg = savedStateHandle.get<String>("regionCode")
                    ?: throw IllegalArgumentException("Argument \"regionCode\" is marked as non-null but was passed a null value")

                regionCodeArg
            } else "false"

            val ivrNumber: String = if (savedStateHandle.contains("ivrNumber")) {
                val ivrNumberArg = savedStateHandle.get<String>("ivrNumber")
                    ?: throw IllegalArgumentException("Argument \"ivrNumber\" is marked as non-null but was passed a null value")

                ivrNumberArg
            } else "false"

            val contactSupportNumber: String = if (savedStateHandle.contains("contactSupportNumber")) {
                val contactSupportNumberArg = savedStateHandle.get<String>("contactSupportNumber")
                    ?: throw IllegalArgumentException("Argument \"contactSupportNumber\" is marked as non-null but was passed a null value")

                contactSupportNumberArg
            } else "false"

            return JeenyConnectOTPFragmentArgs(
                navigation,
                phoneNumber,
                temporaryToken,
                regionCode,
                ivrNumber,
                contactSupportNumber
            )
        }
    }
}
