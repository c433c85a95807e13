package me.com.mitario.endpoints.ride

import ch.hsr.geohash.GeoHash
import me.com.mitario.endpoints.ride.data.RideData
import me.com.mitario.mappers.RideMapper
import me.com.mitario.models.RideStatus
import me.com.mitario.utils.ParserUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ride answers (ride, accept, start trip) become the Ride the older screens keep. */
@RunWith(RobolectricTestRunner::class)
class RideMapperTest {

    @Test
    fun theServersRideBecomesTheKeptRide() {
        val data = ParserUtil.fromJsonType<RideData>(
            """{"ride_id":"42","status":"pickup_passenger","is_carpool":true,"surge_multiplier":1.5,
               "customer":{"id":"p1","name":"Mona","payment_method":{"method":"cash"}},
               "initial_payment_method":{"method":"cash","translation":"Cash"},
               "ride_request":{"pickup":{"street":"King Rd","city":"Riyadh","geohash":"th3v4hh8bq5c"},
                 "estimated_fare":{"estimated_amount":23.5,"estimated_travel_time":600,"estimated_travel_distance":4200},
                 "promotion":{"value":"10","charge_type":"percent"}}}""",
            RideData::class.java
        )

        val ride = RideMapper().map(data)

        assertEquals(42L, ride.rideId)
        assertEquals(RideStatus.PICKUP_PASSENGER, ride.status)
        assertEquals(true, ride.shared)
        assertEquals("Mona", ride.passenger.name)
        assertEquals("cash", ride.passenger.paymentType)
        assertEquals("cash", ride.paymentMethod.type)
        val center = GeoHash.fromGeohashString("th3v4hh8bq5c").boundingBoxCenter
        assertEquals(center.latitude, ride.origin.latitude, 1e-9)
        assertEquals("Riyadh", ride.origin.city)
        assertNull(ride.destination)
        assertEquals(23.5f, ride.estimatedFare.fare)
        assertEquals(4200, ride.estimatedFare.distance)
        assertEquals(10.0, ride.discountValue, 0.0)
        assertEquals("percent", ride.discountType)
    }
}
