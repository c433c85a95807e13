package me.com.mitario.ui.referdriver

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import me.com.mitario.analytics.clevertap.CleverTapTracking
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverReferralConfigsEntity
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.data.datasource.local.entity.driver_session.ReferralTemplateLocaleEntity
import me.com.mitario.data.datasource.local.entity.driver_session.ShareableReferralTemplateLocaleEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ReferDriverFragmentTest {

    @After
    fun clearSession() {
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
    }

    @Test
    fun showsTheFilledTemplateAndCopiesTheShareableText() {
        Locale.setDefault(Locale.ENGLISH)
        // The application's start hands CleverTap its context before any screen reports an event.
        val app = RuntimeEnvironment.getApplication()
        CleverTapTracking.getInstance().init(app, null, PreferenceStore(app.getSharedPreferences("test", 0), Gson()))
        DriverSessionState.area = AreaEntity().apply {
            driverReferralConfigs = DriverReferralConfigsEntity(
                isDriverReferralEnabled = true,
                driverReferralTemplate = "Earn [amount] [currencyCode] with [referralCode]",
                driverReferralTemplateLocale = ReferralTemplateLocaleEntity(),
                driverReferralBonus = 50,
                driverReferralBonusCurrencyCode = "SAR",
                driverShareableReferralTemplate = "Join with [referralCode] for [amount] [currencyCode]",
                driverShareableReferralTemplateLocale = ShareableReferralTemplateLocaleEntity()
            )
        }
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(driverReferralCode = "DRV42")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = ReferDriverFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.binding!!
        assertEquals("DRV42", binding.referralDescText.text.toString())
        assertEquals("Earn 50 SAR with DRV42", binding.referralCodeText.text.toString())

        binding.copyIcon.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Join with DRV42 for 50 SAR", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
