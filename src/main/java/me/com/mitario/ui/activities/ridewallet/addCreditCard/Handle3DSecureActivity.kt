/*
 * Runs a card's 3-D Secure check in a WebView and returns the outcome to the launching activity.
 * launch packs the challenge, success and failure URLs into the intent, and onCreate reads them
 * before loading the challenge page. Each finished page is matched against the success and failure
 * URLs, and a match returns the token through setResultAndFinish. A load error hides the WebView
 * and shows an alert whose dismissal closes the screen.
 */
package me.com.mitario.ui.activities.ridewallet.addCreditCard

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import me.com.mitario.R
import me.com.mitario.ViewIds
import me.com.mitario.endpoints.ridewallet.data.Payment3DSecureUrlData
import me.com.mitario.ui.activities.BaseActivity
import me.com.mitario.ui.factories.AlertDialogFactory
import me.com.mitario.ui.factories.AlertInfo
import me.com.mitario.ui.factories.AlertType

class Handle3DSecureActivity : BaseActivity() {

    /**
     * Set by readUrlExtras before the WebView client can read them; reading one earlier would
     * throw.
     */
    private lateinit var mUrl3DS: String
    private lateinit var mUrlSuccess: String
    private lateinit var mUrlFailure: String

    private var alertDialog: Dialog? = null

    companion object {
        /**
         * Public so the caller can read the token from the result intent.
         */
        const val KEY_TOKEN_CKO = "EXTRA_TOKEN_CKO"
        private const val KEY_URL_3DS = "URL_3DS"
        private const val KEY_URL_SUCCESS = "URL_SUCCESS"
        private const val KEY_URL_FAILURE = "URL_FAILURE"

        /**
         * The caller gets RESULT_OK or RESULT_CANCELED for requestCode, with the token under
         * KEY_TOKEN_CKO.
         */
        @JvmStatic
        fun launch(context: Activity, requestCode: Int, configs: Payment3DSecureUrlData) {
            val intent = Intent(context, Handle3DSecureActivity::class.java).apply {
                putExtra(KEY_URL_3DS, configs.url3DSecure)
                putExtra(KEY_URL_SUCCESS, configs.urlSuccess)
                putExtra(KEY_URL_FAILURE, configs.urlFailure)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handle_3dsecure)
        readUrlExtras()

        //Configure WebView
        findViewById<WebView>(ViewIds.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.webView).webViewClient = object : WebViewClient() {
            // Matching is by substring and success is tested first, so a URL containing both
            // strings counts as success; the token is null when the query parameter is absent.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                //intercept the success url
                if (url != null && url.contains(mUrlSuccess)) {
                    //check url parameters
                    val token = Uri.parse(url).getQueryParameter("cko-payment-token")

                    //return success
                    setResultAndFinish(true, token)
                } else  if (url != null && url.contains(mUrlFailure)) {
                    //check url parameters
                    val token = Uri.parse(url).getQueryParameter("cko-payment-token")

                    //return unsuccess
                    setResultAndFinish(false, token)
                }
                // Runs for every finished page, so intermediate challenge pages also clear the
                // indicator shown after loadUrl.
                hideLoading()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // The screen closes when the alert is dismissed without setResult, so the caller
                // receives RESULT_CANCELED and no data.
                findViewById<WebView>(ViewIds.webView).visibility = View.GONE
                val alertInfo = AlertInfo(this@Handle3DSecureActivity,
                    getString(R.string.error_title_oops),
                    getString(R.string.error_conection),
                    AlertType.DRAWABLE,
                    0, FinishOnDismissListener(this@Handle3DSecureActivity))
                showAlertDialog(alertInfo)
            }
        }

        //load 3ds url
        findViewById<WebView>(ViewIds.webView).loadUrl(mUrl3DS)
        showLoading()
        setTitle(R.string.title_3dsecure)
        // The non-null assertion requires the theme to supply an action bar; the up arrow is
        // handled in onOptionsItemSelected.
        with(supportActionBar!!) {
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.title_3dsecure)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
        }

        // Every item is reported as handled, not only home.
        return true
    }

    /**
     * Failure still returns the token: a failure URL ending in ?cko-payment-token=abc yields
     * RESULT_CANCELED with abc under KEY_TOKEN_CKO.
     */
    private fun setResultAndFinish(success: Boolean, tokenCKO: String?) {
        val resultIntent = Intent().apply { putExtra(KEY_TOKEN_CKO, tokenCKO) }
        val resultStatus = if(success) Activity.RESULT_OK else Activity.RESULT_CANCELED
        setResult(resultStatus, resultIntent)
        finish()
    }

    private fun readUrlExtras() {
        // toString turns a missing extra into the text "null" instead of throwing.
        mUrl3DS = intent.getStringExtra(KEY_URL_3DS).toString()
        mUrlSuccess = intent.getStringExtra(KEY_URL_SUCCESS).toString()
        mUrlFailure = intent.getStringExtra(KEY_URL_FAILURE).toString()
    }

    fun showAlertDialog(info: AlertInfo) {
        // An alert still showing is dismissed before the next is created, so error alerts do not
        // pile up.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
            alertDialog = null
        }

        alertDialog = AlertDialogFactory.create(info)
    }

}
