package me.com.mitario.models

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideFareRulesTest {

    @Test
    fun formulaRoundsThePriceAndNegativePricesGiveZero() {
        val ride = Ride()
        ride.formula = "mround(value * 1.1, 0.5)"

        assertEquals(13.0, ride.evaluateFormula(12.0), 1e-9)
        assertEquals(0.0, ride.evaluateFormula(-3.0), 1e-9)

        ride.formula = "max(value, 20)"
        assertEquals(20.0, ride.evaluateFormula(12.0), 1e-9)
    }

    /** A ride passed between screens as a Parcelable keeps its ride id. */
    @Test
    fun aRideKeepsItsRideIdThroughAParcel() {
        val ride = Ride().apply { rideId = 4711L; id = "r-4711"; note = "Gate 2" }
        val parcel = Parcel.obtain()
        ride.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Ride.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(4711L, copy.rideId)
        assertEquals("r-4711", copy.id)
        assertEquals("Gate 2", copy.note)
    }
}
