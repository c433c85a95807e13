package me.com.mitario.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.endpoints.session.data.ErrorMessagesData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import me.com.mitario.testing.press

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class BlockActivityTest {

    @Test
    fun showsCredentialsUnpaidBillAndSanction() {
        val error = Gson().fromJson(
            """{"hash":"h-42","is_billing":true,"login":"driver7","bill":{"code":"BILL-9","pay":false,"value":"120"},
               "reason":"Repeated cancellations","reason_advice":"Call us","expirated_at":0}""",
            ErrorMessagesData::class.java
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), BlockActivity::class.java)
            .putExtra(BlockActivity.EXTRA_ERROR_DATA, error)
        val activity = Robolectric.buildActivity(BlockActivity::class.java, intent).setup().get()

        assertEquals("driver7", activity.findViewById<TextView>(R.id.tvLogin).text.toString())
        assertEquals("Amount due: 120", activity.findViewById<TextView>(R.id.tvValue).text.toString())
        assertEquals("BILL-9", activity.findViewById<TextView>(R.id.tvCode).text.toString())
        assertEquals("Repeated cancellations", activity.findViewById<TextView>(R.id.tvBlockReason).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btCallCenter).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvBlockLabel).visibility)

        press(activity.findViewById<View>(R.id.btClose))
        assertTrue(activity.isFinishing)
    }
}
