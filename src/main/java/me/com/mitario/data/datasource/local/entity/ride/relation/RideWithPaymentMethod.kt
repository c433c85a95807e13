/*
 * Pairs one ride with the list of payment method entities allowed for it, held together as one
 * value.
 */
package me.com.mitario.data.datasource.local.entity.ride.relation

import me.com.mitario.data.datasource.local.entity.ride.PaymentMethodEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity

data class RideWithPaymentMethod(
    val rideEntity: RideEntity,
    val allowedPaymentMethodEntity: List<PaymentMethodEntity>,
)
