package app.checkout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import com.oppwa.mobile.connect.payment.PaymentParams
import com.oppwa.mobile.connect.provider.Transaction
import me.com.mitario.R
import me.com.mitario.testing.HiltHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment SDK's 3-D Secure screen: it shows the issuer's page and hands the transaction back on the return address. */
@RunWith(RobolectricTestRunner::class)
class ThreeDsWebFragmentTest {

    @Test
    fun theThreeDsPageLoadsAndTheReturnAddressSendsTheTransactionBackAndOpensOnResume() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val activity = controller.get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(BaseCheckoutFragment::class.java.name, activity) { _, bundle ->
            result = bundle
        }
        val transaction = Transaction(PaymentParams("checkout-1", "VISA"), "https://acs.test/challenge", "https://acs.test/method")
        val fragment = ThreeDsWebFragment.newInstance(transaction)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals("https://acs.test/challenge", shadowOf(fragment.webView).lastLoadedUrl)
        assertEquals("https://acs.test/method", shadowOf(fragment.hiddenWebView).lastLoadedUrl)
        assertEquals(activity.getString(R.string.three_ds_title), fragment.titleView.text.toString())

        val client = shadowOf(fragment.webView).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(fragment.webView, "https://acs.test/next"))
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, "example.driver://result"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("checkout-1", result!!.getParcelable<Transaction>("TRANSACTION_RESULT_KEY")!!.paymentParams.checkoutId)

        controller.pause().resume()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("example.driver://result", opened.dataString)
    }

    @Test
    fun aRotationKeepsThePagesWithoutTheOldScreenAndLeavingDestroysThem() {
        val controller = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        val old = controller.get()
        old.supportFragmentManager.beginTransaction().add(android.R.id.content,
            ThreeDsWebFragment.newInstance(Transaction(PaymentParams("checkout-3", "VISA"), "https://acs.test/challenge", "https://acs.test/method"))).commitNow()
        controller.recreate()
        val fragment = controller.get().supportFragmentManager.fragments.single() as ThreeDsWebFragment
        for (view in listOf(fragment.webView, fragment.hiddenWebView)) {
            assertTrue(view.isAttachedToWindow && generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }.none { it === old })
        }
        controller.get().supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertTrue(shadowOf(fragment.webView).wasDestroyCalled() && shadowOf(fragment.hiddenWebView).wasDestroyCalled())
    }

    @Test
    fun aFailedImageOnTheChallengePageDoesNotAbortTheFlowButAFailedPageDoes() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(BaseCheckoutFragment::class.java.name, activity) { _, bundle ->
            result = bundle
        }
        val fragment = ThreeDsWebFragment.newInstance(Transaction(PaymentParams("checkout-2", "VISA"), "https://acs.test/challenge", "https://acs.test/method"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        val client = shadowOf(fragment.webView).webViewClient

        client.onReceivedError(fragment.webView, request("https://cdn.test/logo.png", false), error)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(result)

        client.onReceivedError(fragment.webView, request("https://acs.test/challenge", true), error)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.containsKey("PAYMENT_ERROR_RESULT_KEY"))
    }
}
