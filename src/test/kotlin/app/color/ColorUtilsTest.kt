package app.color

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorUtilsTest {
    @Test
    fun alphaScalingAndLightness() {
        assertEquals(Color.argb(64, 255, 0, 0), ColorUtils.withAlpha(Color.argb(128, 255, 0, 0), 128))
        assertTrue(ColorUtils.isLight(Color.WHITE))
        assertFalse(ColorUtils.isLight(Color.BLACK))
        assertFalse(ColorUtils.isLight(Color.TRANSPARENT))
        // Half of white's alpha over opaque black lands mid-grey.
        assertEquals(Color.rgb(128, 128, 128), ColorUtils.blendWithAlpha(Color.BLACK, Color.WHITE, 0.5f))
    }
}
