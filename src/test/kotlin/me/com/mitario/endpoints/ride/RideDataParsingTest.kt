package me.com.mitario.endpoints.ride

import me.com.mitario.endpoints.ride.data.RideData
import me.com.mitario.utils.ParserUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ride results parse the server's ride with the legacy parser, which runs the taximeter's checks. */
@RunWith(RobolectricTestRunner::class)
class RideDataParsingTest {

    private fun taximeter(json: String): RideData.Taximeter =
        ParserUtil.fromJsonType<RideData>("""{"ride_id":"r1","taximeter":$json}""", RideData::class.java).taximeterResponse

    @Test
    fun anInvalidLongDistanceFormulaIsResetWhileAValidOneIsKept() {
        val invalid = taximeter("""{"ride_price_formula":"d*2","long_distance_threshold":-5}""")
        assertEquals("", invalid.formulaForLongDistance)
        assertEquals(0f, invalid.longDistanceThresholdInKm)
        assertEquals("d*2", invalid.formula)

        val valid = taximeter("""{"long_distance_equation":"d*3","long_distance_threshold":40}""")
        assertEquals("d*3", valid.formulaForLongDistance)
        assertEquals(40f, valid.longDistanceThresholdInKm)
    }
}
