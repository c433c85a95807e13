package me.com.mitario.models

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
}
