package me.com.mitario.domain.rules

import android.content.Context
import me.com.mitario.data.datasource.local.entity.ride.PickupAddressEntity

/**
 * How a ride address is written on the ride screens: SHORT is street and number, LONG adds the
 * reference (for example "Olaya St, 12 - Gate 3").
 */
enum class AddressRules {
    SHORT {
        override fun format(address: PickupAddressEntity, context: Context): String =
            listOfNotNull(address.street, address.number?.takeIf { it.isNotBlank() })
                .joinToString(", ")
    },
    LONG {
        override fun format(address: PickupAddressEntity, context: Context): String {
            val reference = address.reference?.takeIf { it.isNotBlank() }
            return SHORT.format(address, context) + (reference?.let { " - $it" } ?: "")
        }
    };

    abstract fun format(address: PickupAddressEntity, context: Context): String
}
