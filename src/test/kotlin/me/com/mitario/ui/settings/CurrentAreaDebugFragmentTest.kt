package me.com.mitario.ui.settings

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class CurrentAreaDebugFragmentTest {

    @After
    fun clearArea() { DriverSessionState.area = null }

    private fun show(): CurrentAreaDebugFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CurrentAreaDebugFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun showsTheSessionAreaAsJsonOrSaysThereIsNone() {
        DriverSessionState.area = AreaEntity(code = "RUH", name = "Riyadh")
        val withArea = show()
        assertEquals("Current area (RUH)", withArea.binding!!.toolbar.tbTitleText)
        assertTrue(withArea.requireView().findViewById<TextView>(R.id.tv_area).text.contains("\"code\": \"RUH\""))

        DriverSessionState.area = null
        assertEquals("No area available", show().binding!!.tvArea.text.toString())
    }
}
