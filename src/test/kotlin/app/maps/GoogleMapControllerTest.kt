package app.maps

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import geo.LatLng2
import java.lang.reflect.Proxy
import mapmodel.BoundsBuilder
import maps.MapApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleMapControllerTest {

    private val delegateCalls = mutableListOf<String>()

    private val controller: MapApi = GoogleMapController(
        GoogleMap(
            Proxy.newProxyInstance(
                IGoogleMapDelegate::class.java.classLoader,
                arrayOf(IGoogleMapDelegate::class.java),
            ) { _, method, _ -> delegateCalls += method.name; null } as IGoogleMapDelegate
        )
    )

    @Test
    fun boundsOfTheSurgeCellsGiveTheirCentre() {
        val bounds = controller.getCameraState()
            .include(LatLng2(24.0, 46.0))
            .include(LatLng2(26.0, 48.0))

        assertEquals(LatLng2(25.0, 47.0), controller.createCameraUpdate(bounds))
    }

    @Test
    fun boundsOfAnotherMapAreRefusedBeforeTheCameraMoves() {
        val foreign = object : BoundsBuilder() {
            override fun include(point: LatLng2) = this
        }

        assertThrows(IllegalArgumentException::class.java) { controller.setMapType(foreign, 50) }
        assertThrows(IllegalArgumentException::class.java) { controller.createCameraUpdate(foreign) }
        assertTrue(delegateCalls.toString(), delegateCalls.isEmpty())
    }
}
