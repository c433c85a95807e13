package me.com.mitario.ui.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.WebViewFragmentBinding
import me.com.mitario.core.widgets.toolbarview.ToolBarView

/**
 * The graph's webViewFragment destination: shows the page at the "weburl" argument under a toolbar
 * titled with "txtHeader", as the screens' toWebView actions pass them (the card form's 3-D Secure
 * page too).
 */
class WebViewFragment : Fragment(), ToolBarView.OnToolBarViewClickListener {

    private var binding: WebViewFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = WebViewFragmentBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.initToolbar()
        binding.toolbar.tbTitleText = arguments?.getString(ARG_HEADER).orEmpty()
        binding.toolbar.setOnToolBarViewClickListener(this)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }

            // An address that is not a web page (the card payment's result address after 3-D Secure)
            // closes the screen and goes to the app that takes it, as WebViewActivity does.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null || url.startsWith("http")) return false
                findNavController().popBackStack()
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app takes this address; the screen is already closed.
                }
                return true
            }
        }
        binding.webView.loadUrl(arguments?.getString(ARG_URL) ?: DEFAULT_URL)
    }

    override fun onBackClicked() {
        if (!findNavController().popBackStack()) requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val ARG_URL = "weburl"
        const val ARG_HEADER = "txtHeader"
        private const val DEFAULT_URL = "https://www.google.com"
    }
}
