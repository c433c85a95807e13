/*
 * Shows a store-locator page in a WebView, built from the driver's last stored location, under a
 * translated toolbar. initViews configures the WebView and its client before calling
 * loadMapPageInWebView, so the progress dialog started for the load is hidden by onPageFinished or
 * by a main-frame error. When there is no location or the page itself fails to load, an error
 * dialog is built whose close action goes back. shouldShowAlert lets only the first such dialog in
 * this fragment instance appear. Every link the page navigates to is handed to another app instead
 * of loading here.
 */
package me.com.mitario.ui.pos

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import app.databinding.PointOfSaleBinding
import javax.inject.Inject
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.utils.LocalizationKeys
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.dialog.AlertDialogHelper

class PointOfSaleFragment : PointOfSaleBaseFragment<PointOfSaleBinding>(R.layout.fragment_point_of_sale),
    ToolBarView.OnToolBarViewClickListener  {

    /**
     * Replaced each time an error dialog is built, whether or not that dialog ends up shown.
     */
    private lateinit var alertInfo: AlertDialog
    private var pendingAlert: AlertDialog? = null

    @Inject
    lateinit var translationManager: TranslationHelper


    /**
     * Cleared once an error dialog has been shown, so later location or connection errors in this
     * instance still build a dialog but never show it.
     */
    private var shouldShowAlert = true

    private fun loadMapPageInWebView() {
        val driverLocation = DriverSessionState.lastLocation
        // Latitude and longitude go straight into the query, e.g. lat=41.38&lng=2.17; without a
        // stored location nothing is loaded and no progress dialog is started.
        if (driverLocation != null) {

            showProgressDialog()
            val url =
                "https://api72.backend.example/store_locator?lat=${driverLocation.latitude}&lng=${driverLocation.longitude}"
            binding?.webView?.loadUrl(url)
        } else {
            val title =  getString(R.string.error_title_oops)
            val msg =  getString(R.string.error_location)
            // Create and show the alert dialog
            val builder = AlertDialogHelper(requireContext(),title, msg, true, false)
            builder.setCancelable(true)
            // Closing the dialog goes back, because the screen has nothing to show without a
            // location.
            builder.setCloseListener {
                activity?.onBackPressed()
            }
            alertInfo = builder.build()

            if (!alertInfo.isShowing && shouldShowAlert) {
                alertInfo.show()
                shouldShowAlert = false
                Log.d("onReceivedError: ","2")
            }
        }
    }

    /**
     * Pops back to homeFragment and keeps it on the stack (inclusive is false), which can skip
     * several screens rather than just one.
     */
    override fun onBackClicked() {
        findNavController().popBackStack(R.id.homeFragment, false)
    }


    override fun initViews() {
        AnalyticsTracker.getInstance()?.cleverTapAction021()
        AnalyticsTracker.getInstance()?.cleverTapAction027()
        // Enable JavaScript
        binding?.webView?.settings?.javaScriptEnabled = true

        // Optional: Set additional WebView settings
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.useWideViewPort = true
        // Each load fetches the locator fresh rather than from the WebView cache.
        binding?.webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding?.webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding?.webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Set WebViewClient to handle page navigation
        binding?.webView?.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgressDialog()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Failures of sub-resources such as images or scripts are ignored; only a failed
                // page hides the WebView and raises the dialog.
                if (!request.isForMainFrame) return
                hideProgressDialog()
                binding?.webView?.visibility = View.GONE

                    val title =  getString(R.string.error_title_oops)
                    val msg =  getString(R.string.error_conection)
                    // Create and show the alert dialog
                    val builder = AlertDialogHelper(requireContext(),title, msg, true, false)
                    builder.setCancelable(true)
                    builder.setCloseListener {
                        activity?.onBackPressed()
                    }
                    alertInfo = builder.build()

                    if (!alertInfo.isShowing && shouldShowAlert) {
                        alertInfo.show()
                        shouldShowAlert = false
                    }

            }
            // Every navigation, including links clicked inside the page, is sent to another app as
            // ACTION_VIEW. Returning true keeps the WebView on its current page. If no app can
            // handle the link, the failure is only logged.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val intent = Intent(Intent.ACTION_VIEW)
                // If request is null, the string parsed is the text "null".
                intent.data = Uri.parse(request?.url.toString())
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.w("PointOfSaleFragment", "No app can open the link", e)
                }
                binding?.webView?.clearCache(true)
                binding?.webView?.clearHistory()
                return true
            }
        }


        // Load the URL

        loadMapPageInWebView()


        // The toolbar title comes from translationManager, so injection must have happened before
        // initViews runs.
        binding?.toolbar?.initToolbar()

        binding?.toolbar?.tbTitleText =
            translationManager.translate(LocalizationKeys.pointOfSaleKey)

        // Registers this fragment so that the toolbar's back action reaches onBackClicked.
        binding?.toolbar?.setOnToolBarViewClickListener(this)


    }

    override fun setupListeners() {}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PointOfSaleBinding =
        PointOfSaleBinding.inflate(inflater, parent, false)

    override fun observeViewModel() {}
}
