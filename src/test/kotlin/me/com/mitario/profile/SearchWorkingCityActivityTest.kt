package me.com.mitario.profile

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.endpoints.area.data.WorkingCity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class SearchWorkingCityActivityTest {

    private fun city(name: String, code: String) = WorkingCity().apply { city = name; areaCode = code }

    @Test
    fun startedForResultItFiltersAndReturnsTheCity() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchWorkingCityActivity.start(caller, arrayListOf(city("Riyadh", "RUH"), city("Jeddah", "JED")), 7)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchWorkingCityActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.list_content)

        activity.findViewById<EditText>(R.id.search_field).setText("jed")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter.count)

        shadowOf(list).performItemClick(0)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("JED", SearchWorkingCityActivity.getCityFromResult(shadowOf(activity).resultIntent).areaCode)
    }
}
