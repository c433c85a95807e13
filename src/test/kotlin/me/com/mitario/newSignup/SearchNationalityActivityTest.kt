package me.com.mitario.newSignup

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import me.com.mitario.EasyApp
import me.com.mitario.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class SearchNationalityActivityTest {

    @Test
    fun startedForResultItFiltersAndReturnsTheNationality() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchNationalityActivity.startForResult(caller, arrayListOf("Saudi", "Egyptian", "Sudanese"), 3)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchNationalityActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.list_content)

        activity.findViewById<EditText>(R.id.search_field).setText("egy")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter.count)

        shadowOf(list).performItemClick(0)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Egyptian", SearchNationalityActivity.parseResult(shadowOf(activity).resultIntent))
    }
}
