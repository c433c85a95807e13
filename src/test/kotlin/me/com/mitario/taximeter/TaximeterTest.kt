package me.com.mitario.taximeter

import android.location.Location
import me.com.mitario.models.Ride
import me.com.mitario.models.Taximeter
import me.com.mitario.models.TaximeterParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaximeterTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    private fun fix(lat: Double, seconds: Long, speed: Float, accuracy: Float = 5f) = Location("gps").apply {
        latitude = lat; longitude = 46.7; time = seconds * 1000; this.speed = speed; this.accuracy = accuracy
    }

    @Test
    fun movingCountsDistanceStandingCountsWaitingAndPointsAreKeptForTheRide() {
        val ride = Ride().apply {
            id = "R9"
            taximeterParams = TaximeterParams().apply {
                minimumAccuracy = 20f; minimumSpeed = 2f
                setLowTariff("boardingFee + distanceInKm * 2 + waitingTimeInMinute")
            }
        }
        val taximeter = Taximeter(resolver, TaximeterStore(), ride)
        taximeter.updateLocation(fix(24.70, 0, 0f))
        taximeter.updateLocation(fix(24.71, 60, 10f))
        taximeter.updateLocation(fix(24.71, 180, 0f))
        taximeter.updateLocation(fix(24.80, 240, 10f, accuracy = 50f))

        assertEquals(1112.0, taximeter.distance.toDouble(), 10.0)
        assertEquals(120L, taximeter.waitingTime)
        assertEquals(60L, taximeter.duration)
        assertEquals(2 * 1.112 + 2.0, taximeter.price, 0.05)
        assertEquals(3, TaximeterStore().loadPoints(resolver, "R9").size)
    }
}
