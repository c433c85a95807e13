package me.com.mitario.utils.dialog

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import me.com.mitario.R
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.TranslationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import me.com.mitario.testing.press

/** The weak-GPS sheet the ride screen shows while the location fix is too poor. */
@RunWith(RobolectricTestRunner::class)
class WeakGpsDialogTest {

    @Test
    fun retryClearsThePendingRetryWaitsForAFixAndGivesUpAfterThirtySeconds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val translations = TranslationHelper(
            PreferenceStore(activity.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE), Gson()), activity
        )
        val dialog = WeakGpsDialog(activity, translations)
        TaximeterManager.retryPending = true

        dialog.showSheet()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        press(sheet.findViewById(R.id.btn_retry_weak_gps_sheet))

        assertFalse(sheet.isShowing)
        assertFalse(TaximeterManager.retryPending)
        assertEquals(2, dialog.retryCount)
        assertTrue(dialog.isProgressShowing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertFalse(dialog.isProgressShowing)
        assertEquals(translations.translate("weak_gps_location_failed"), ShadowToast.getTextOfLatestToast())
    }
}
