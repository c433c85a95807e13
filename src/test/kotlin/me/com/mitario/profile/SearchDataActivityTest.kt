package me.com.mitario.profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.models.FieldComponentData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class SearchDataActivityTest {

    private fun field(name: String) = FieldComponentData().apply { this.name = name; value = name.lowercase() }

    @Test
    fun filtersWithoutAccentsAndReturnsThePick() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchDataActivity::class.java)
            .putParcelableArrayListExtra(SearchDataActivity.EXTRA_DATA_LIST,
                arrayListOf(field("Toyota"), field("São Paulo"), field("Honda")))
        val activity = Robolectric.buildActivity(SearchDataActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.list_content)

        activity.findViewById<EditText>(R.id.search_field).setText("sao")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter.count)

        shadowOf(list).performItemClick(0)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val picked = result.resultIntent.getParcelableExtra<FieldComponentData>(SearchDataActivity.EXTRA_DATA_SELECTED)
        assertEquals("São Paulo", picked!!.name)
    }
}
