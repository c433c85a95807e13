/*
 * Shows one loyalty entry passed in through fragment arguments. newInstance copies the non-null
 * fields of a Loyalty into a Bundle. Once the view exists, populateViews reads them back to fill
 * an HTML web view, a heading and a round logo. The binding lives from onCreateView to
 * onDestroyView and is cleared there, so every view access uses a safe call.
 */
package me.com.mitario.ui.dashboard

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentDriverKpisLoyaltyBinding
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.response.dashboard.Loyalty

@AndroidEntryPoint
class DriverKPIsLoyaltyFragment : DriverKPIsLoyaltyFragmentHiltBase() {
    /**
     * Null outside the view lifecycle. populateViews runs only from onViewCreated, after this has
     * been set.
     */
    private var binding: FragmentDriverKpisLoyaltyBinding? = null

    private fun populateViews() {
        arguments?.also { args ->
            args.getString(EXTRA_LOYALTY_CONTENT_KEY)?.also {
                // The divider appears only for non-blank content, but blank content is still
                // loaded into the web view.
                if (it.isNotBlank()) {
                    binding?.driverDivider?.visibility = View.VISIBLE
                }
                // The HTML is Base64-encoded so that characters such as # or % in the content are
                // not read as URL syntax by loadData. The MIME type names UTF-8 so the decoded
                // bytes render correctly.
                binding?.loyaltyWebView?.loadData(
                    Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
                    "text/html; charset=utf-8",
                    "base64",
                )
            }
            args.getString(EXTRA_LOYALTY_HEADING_KEY)?.also {
                binding?.loyaltyImproveMeanText?.text = it
            }

            // Coil loads the logo asynchronously into the star icon, showing the placeholder until
            // it arrives and cropping it to a circle.
            args.getString(EXTRA_LOYALTY_LOGO_KEY)?.also { logoUrl ->
                binding?.driverStarIcon?.apply {
                    val imageLoader = Coil.imageLoader(context)
                    val request = ImageRequest.Builder(context)
                        .data(logoUrl)
                        .target(this)
                        .placeholder(R.drawable.progress_placeholder)
                        .transformations(CircleCropTransformation())
                        .build()

                    imageLoader.enqueue(request)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDriverKpisLoyaltyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // getInstance may return null, in which case no analytics event is sent.
        AnalyticsTracker.getInstance()?.cleverTapAction239()
        // Runs after onCreateView has set the binding, so the safe calls in populateViews reach
        // real views.
        populateViews()
    }

    companion object {
        private const val EXTRA_LOYALTY_CONTENT_KEY = "EXTRA_LOYALTY_CONTENT"
        private const val EXTRA_LOYALTY_HEADING_KEY = "EXTRA_LOYALTY_HEADING"
        private const val EXTRA_LOYALTY_ID_KEY = "EXTRA_LOYALTY_ID"
        private const val EXTRA_LOYALTY_LOGO_KEY = "EXTRA_LOYALTY_LOGO"
        private const val EXTRA_LOYALTY_TITLE_KEY = "EXTRA_LOYALTY_TITLE"

        /**
         * A null loyalty, or any null field, just leaves that key out of the Bundle. populateViews
         * then skips the matching view, so the heading, logo and web view keep their layout
         * defaults.
         */
        fun newInstance(loyalty: Loyalty?): DriverKPIsLoyaltyFragment =
            DriverKPIsLoyaltyFragment().apply {
                val args = Bundle().apply {
                    loyalty?.also {
                        it.content?.also { content ->
                            putString(EXTRA_LOYALTY_CONTENT_KEY, content)
                        }
                        it.heading?.also { heading ->
                            putString(EXTRA_LOYALTY_HEADING_KEY, heading)
                        }
                        it.id?.also { id -> putString(EXTRA_LOYALTY_ID_KEY, id) }
                        it.logo?.also { logo ->
                            putString(EXTRA_LOYALTY_LOGO_KEY, logo)
                        }
                        it.title?.also { title ->
                            putString(EXTRA_LOYALTY_TITLE_KEY, title)
                        }
                    }
                }
                arguments = args
            }
    }
}
