package geo.maps

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.maps.model.LatLng
import geo.maps.api.MapFactory
import me.com.mitario.utils.NavigationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older screens' map and navigation calls, as they run on a device without Play services. */
@RunWith(RobolectricTestRunner::class)
class LegacyMapLayerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun navigationGoesToTheMapAppTheDriverChose() {
        activity.getSharedPreferences("JeenySharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("preferred_map_provider", "google").commit()
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.Navigation")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("google.navigation")
            })
        }

        assertTrue(NavigationUtils.navigateTo(activity, LatLng(24.5, 46.25), "Home"))
        assertEquals("google.navigation:q=24.5,46.25&mode=d",
            shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun withoutANavigationAppTheCallerIsTold() {
        assertFalse(NavigationUtils.navigateTo(activity, LatLng(24.5, 46.25), "Home"))
        assertFalse(NavigationUtils.openNavigationApp(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutPlayServicesTheMapNeverDeliversAController() {
        val holder = MapFactory.create(activity, null, 16f, true)
        var delivered = false
        holder.getMapAsync { delivered = true }

        assertTrue(holder.fragment is maps.MapFragment)
        assertFalse(delivered)
        assertNull(MapFactory.fromFragment(holder.fragment))
    }
}
