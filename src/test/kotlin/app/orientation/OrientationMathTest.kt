package app.orientation

import app.orientation.ScreenOrientation.Landscape
import app.orientation.ScreenOrientation.Portrait
import org.junit.Assert.assertEquals
import org.junit.Test

class OrientationMathTest {
    @Test
    fun rotationsBetweenScreenDeviceAndCamera() {
        assertEquals(Portrait.Up, rotationBetweenScreenAndCamera(Landscape.Left, Landscape.Right, isFrontCamera = true))
        assertEquals(Landscape.Left, rotationBetweenScreenAndCamera(Landscape.Right, Portrait.Up, isFrontCamera = false))
        assertEquals(Portrait.Down, screenToCameraRotation(Landscape.Right, Landscape.Right, isFrontCamera = true))
        assertEquals(Landscape.Right, screenToCameraRotation(Landscape.Left, Portrait.Down, isFrontCamera = false))
        assertEquals(Portrait.Up, deviceRelativeToCamera(Portrait.Up, Portrait.Up, isFrontCamera = true))
        assertEquals(Landscape.Right, deviceRelativeToCamera(Landscape.Left, Portrait.Up, isFrontCamera = false))
    }

    @Test
    fun snapRoundsHalfDownAndWrapsToZero() {
        assertEquals(0, 45.snapToRightAngle())
        assertEquals(90, 46.snapToRightAngle())
        assertEquals(0, 350.snapToRightAngle())
        assertEquals(180, 200.snapToRightAngle())
    }
}
