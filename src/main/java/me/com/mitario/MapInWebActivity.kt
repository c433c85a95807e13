/*
 * Shows a store locator web page in a WebView, built from the position given by
 * LocationTrackingService, and turns failures into an alert whose dismissal closes the screen.
 * onCreate configures the WebView and installs a client that hands links to other apps and reacts
 * to main-page errors, then starts the load. showAlert keeps at most one dialog referenced: a
 * visible one is dismissed before the new one is created.
 */
package me.com.mitario

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_map_in_web.*
import me.com.mitario.analytics.AnalyticsTracker
import me.com.mitario.location.LocationTrackingService
import me.com.mitario.ui.factories.AlertDialogFactory
import me.com.mitario.ui.factories.AlertInfo
import me.com.mitario.ui.factories.AlertInfo.AlertListener
import me.com.mitario.ui.factories.AlertType
import me.com.mitario.utils.UrlConfig

class MapInWebActivity : AppCompatActivity() {

    /**
     * Last dialog returned by AlertDialogFactory; showAlert replaces it.
     */
    private var alertDialog: Dialog? = null

    /**
     * Loads the resolved URL into the given activity's WebView; the resolveUrl callback in
     * loadStoreLocator passes this activity.
     */
    private fun loadPage(activity: MapInWebActivity, url: String) {
        activity.website.loadUrl(url)
    }

    private fun loadStoreLocator() {
        // With no position the page is never requested; instead a location error is shown, and
        // dismissing it finishes the activity.
        val userlatlng = LocationTrackingService.getLatLng()
        if (userlatlng != null) {
            val activity = this@MapInWebActivity
            // The query is built by plain string concatenation, so lat 52.5 and lng 13.4 give
            // /store_locator?lat=52.5&lng=13.4. resolveUrl, called with 1 as its first argument,
            // hands the resulting URL to the callback.
            UrlConfig.resolveUrl(
                1,
                "/store_locator?lat=" + userlatlng.latitude + "&lng=" + userlatlng.longitude
            ) { url -> loadPage(activity, url) }
        } else {
            val info = AlertInfo(
                this,
                getString(R.string.error_title_oops),
                getString(R.string.error_location),
                AlertType.DRAWABLE,
                0,
                object : AlertListener {
                    override fun onPositiveClick() {
                    }

                    override fun onNegativeClick() {
                    }

                    override fun onDismiss() {
                        finish()
                    }
                }
            )

            showAlert(info)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_in_web)

        AnalyticsTracker.getInstance().onMapInWebCreated()

        // JavaScript is enabled, and the page is laid out at its wide viewport width and zoomed
        // out to fit the screen.
        website.settings.run{
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true

        }
        website.webViewClient = object : WebViewClient(){
            // This runs for each failed request. When the main page fails, it is hidden, and
            // dismissing the alert closes the activity.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                if (!request.isForMainFrame) return
                website.visibility = View.GONE
                val finishActivity = FinishAlertListener(this@MapInWebActivity)
                val info = AlertInfo(
                        this@MapInWebActivity,
                        getString(R.string.error_title_oops),
                        getString(R.string.error_conection),
                        AlertType.DRAWABLE,
                        0,
                        finishActivity
                )

                showAlert(info)
            }
            // Each navigation inside the page is sent to the system as an ACTION_VIEW intent, and
            // the WebView never follows it because true is returned. When no app can open the
            // link, the exception is swallowed and nothing happens.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
        // The client is set before this load, so errors from the first page load reach
        // onReceivedError.
        loadStoreLocator()

        setTitle(R.string.title_pos)
        run {
            // Requires a theme that provides an action bar, since supportActionBar is dereferenced
            // with !!.
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            supportActionBar!!.setTitle(R.string.title_pos)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The Up button acts as back, and every item is reported as handled, including items other
     * than home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    fun showAlert(info: AlertInfo) {
        // Only a showing dialog is dismissed; one that is not showing just has its reference
        // overwritten.
        if(alertDialog?.isShowing == true){
            alertDialog?.dismiss()
            alertDialog = null
        }
        alertDialog = AlertDialogFactory.createDialog(info)
    }

    companion object {
        /**
         * Records the start in analytics, then launches the activity from the given context.
         */
        @JvmStatic
        fun start(context: Context) {
            AnalyticsTracker.getInstance().onMapInWebStarted()
            val i = Intent(context, MapInWebActivity::class.java)
            context.startActivity(i)
        }
    }
}
