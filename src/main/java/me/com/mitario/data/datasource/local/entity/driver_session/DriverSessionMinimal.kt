/*
 * Carries the ride, order, session, driver and push-token identifiers in one object; every field
 * is nullable and defaults to null, so an instance can be created without arguments and filled in
 * later.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

data class DriverSessionMinimal(
    var rideId: String? = null,
    var orderId: String? = null,
    var sessionToken: String? = null,
    var driverId: String? = null,
    var driverName: String? = null,
    var fcmToken: String? = null
)
