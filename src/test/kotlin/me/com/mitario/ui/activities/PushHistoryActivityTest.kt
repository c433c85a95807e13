package me.com.mitario.ui.activities

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.ListView
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.models.InAppNotification
import me.com.mitario.provider.push.PushContract
import me.com.mitario.provider.push.PushProvider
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
class PushHistoryActivityTest {

    @Test
    fun listsStoredPushesNewestFirst() {
        // Android creates the manifest's providers at start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PushProvider::class.java, PushContract.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        listOf("Old news" to 1_000L, "New bonus" to 2_000L).forEach { (text, time) ->
            resolver.insert(PushContract.PushEntry.CONTENT_URI, ContentValues().apply {
                put("push_text", text)
                put("push_url", "https://example.test/$time")
                put("push_timestamp", time)
                put("push_campaign_id", "c$time")
            })
        }

        val activity = Robolectric.buildActivity(PushHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.push_history_list)
        // The cursor loads on a background thread, then reaches the list on the main looper.
        val end = System.currentTimeMillis() + 5_000
        while (list.adapter.count == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, list.adapter.count)
        assertEquals("New bonus", (list.adapter.getItem(0) as InAppNotification).message)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.push_history_empty_view).visibility)
    }
}
