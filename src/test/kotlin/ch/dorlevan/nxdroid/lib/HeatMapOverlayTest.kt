package ch.dorlevan.nxdroid.lib

import ch.dorlevan.nxdroid.NxTestServer
import ch.dorlevan.nxdroid.lib.events.listener.HeatMapListener
import com.google.android.gms.internal.maps.zzau
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Method
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class HeatMapOverlayTest {

    private val server = NxTestServer()

    @After
    fun tearDown() {
        server.stop()
    }

    private fun nothing(method: Method): Any? = when (method.returnType) {
        java.lang.Boolean.TYPE -> false
        java.lang.Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        else -> null
    }

    @Test
    fun overlayIsAddedOncePerMapAndShowsTheGlobalTilesTheServerServesWhichTheHeatMapListenersHear() {
        val nx = server.start()
        val added = mutableListOf<TileOverlayOptions>()
        val overlay = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(zzau::class.java)) { _, m, _ -> nothing(m) }
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, m, args ->
            if (m.name == "addTileOverlay") overlay.also { added.add(args[0] as TileOverlayOptions) } else nothing(m)
        }
        val map = GoogleMap(delegate as IGoogleMapDelegate)
        server.standIn.tiles["3/3/4/5"] = byteArrayOf(7, 8, 9)
        val heard = mutableListOf<Int>()
        nx.addHeatMapListener(object : HeatMapListener { override fun onHeatMapUpdated(network: Int) { heard += network } })

        nx.setOverlay(map, Types.OverlayType.Global4g)
        nx.setOverlay(map, Types.OverlayType.Global3g)
        assertEquals(1, added.size)
        assertEquals(TileProvider.NO_TILE, added[0].tileProvider!!.getTile(1, 2, 3))
        assertTrue(server.standIn.paths.contains("GET /heatmap/3/3/1/2.png"))
        assertArrayEquals(byteArrayOf(7, 8, 9), added[0].tileProvider!!.getTile(4, 5, 3)!!.data)
        assertEquals(listOf(3), heard)

        nx.releaseMapViewOverlays(map)
        nx.setOverlay(map, Types.OverlayType.Local2g)
        assertEquals(2, added.size)
        assertEquals(TileProvider.NO_TILE, added[1].tileProvider!!.getTile(1, 2, 3))
        assertEquals(2, server.standIn.paths.count { it.startsWith("GET /heatmap") })
    }
}
