/*
 * Shows a non-cancelable bottom sheet about a weak location signal, with retry and settings
 * buttons. Retry hides the sheet, then shows a blocking progress dialog and starts a 30-second
 * timer. That wait ends either when the timer finishes, which shows a toast, or when hideSheet()
 * is called. Settings hides the sheet and opens the system location settings, and the clicks and
 * sheet displays are reported to CleverTap.
 */
package me.com.mitario.utils.dialog

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.com.mitario.R
import me.com.mitario.analytics.clevertap.CleverTapTracking
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.utils.TranslationHelper

class WeakGpsDialog(private val context : Context,
                    private val translationManager: TranslationHelper) {
    /**
     * Starts at 1 and rises by one per retry click, e.g. 3 after two retries; nothing here resets
     * it.
     */
    var retryCount = 1
    private val bottomSheet = BottomSheetDialog(context, R.style.BottomSheetTransparent)
    private val contentView = LayoutInflater.from(context).inflate(R.layout.weak_gps_bottom_sheet_layout, null)
    private val retryButton = contentView.findViewById<AppCompatButton>(R.id.btn_retry_weak_gps_sheet)
    private val settingsButton = contentView.findViewById<AppCompatButton>(R.id.btn_settings_weak_gps_sheet)
    private val bodyText = contentView.findViewById<TextView>(R.id.tv_body_weak_gps_sheet)

    private val progressDialog = ProgressDialog(context)
    // Gives up waiting for a location fix after 30 seconds
    private val timer: CountDownTimer = object : CountDownTimer(30000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            progressDialog.dismiss()
            Toast.makeText(
                    context,
                    translationManager.translate("weak_gps_location_failed"),
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun stopWaiting() {
        progressDialog.dismiss()
        timer.cancel()
    }

    private fun bindClickListeners() {
        // hideSheet() must run before startWaiting() because it stops any running wait; in the
        // reverse order the new progress dialog and timer would be cancelled at once.
        retryButton.setOnClickListener {
            retryCount++
            hideSheet()
            startWaiting()
            CleverTapTracking.getInstance().trackWeakGpsRetryClicked()
        }
        settingsButton.setOnClickListener {
            hideSheet()
            context.startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
            CleverTapTracking.getInstance().trackWeakGpsSettingsClicked()
        }
    }

    private fun startWaiting() {
        progressDialog.show()
        timer.start()
    }

    /**
     * Clears the shared TaximeterManager.retryPending flag on every call, even when nothing is
     * showing.
     */
    fun hideSheet() {
        TaximeterManager.retryPending = false
        if (bottomSheet.isShowing) {
            bottomSheet.dismiss()
        }
        if (progressDialog.isShowing) {
            stopWaiting()
        }
    }

    val isProgressShowing: Boolean
        get() = progressDialog.isShowing

    fun showSheet() {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        val activity = context as Activity
        // Skipped when the sheet is already showing or the activity is destroyed; the event is
        // tracked only when the sheet really shows.
        if (!bottomSheet.isShowing && !activity.isDestroyed) {
            bottomSheet.show()
            CleverTapTracking.getInstance().trackWeakGpsSheetShown()
        }
    }

    /**
     * Back presses and outside touches cannot close either dialog. The sheet closes only through
     * its buttons or hideSheet(), and the progress dialog only through the timer or hideSheet().
     */
    init {
        bottomSheet.setContentView(contentView)
        bottomSheet.setCancelable(false)
        bottomSheet.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog.setCancelable(false)
        progressDialog.setTitle(translationManager.translate("weak_gps_connection"))
        progressDialog.setMessage(translationManager.translate("fetching_location"))
        bodyText.text = translationManager.translate("weak_gps_sheet_body_text")
        bindClickListeners()
    }
}
