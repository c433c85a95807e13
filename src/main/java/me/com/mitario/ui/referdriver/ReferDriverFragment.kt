/*
 * Shows the driver's referral code and a bonus message built from the current area's referral
 * templates, and lets the driver copy or share an invite text. initViews does the work: it fills
 * the on-screen text from DriverSessionState, then wires the copy and invite buttons. Both click
 * listeners send the local referralText built in that same call. setupListeners registers this
 * fragment with the toolbar so a back tap reaches onBackClicked.
 */
package me.com.mitario.ui.referdriver

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.util.Locale
import app.databinding.FragmentReferDriverBinding
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.utils.string.StringUtils
import locale.LocaleUtils
import me.com.mitario.core.base.BaseFragment
import app.analytics.AnalyticsTracker

class ReferDriverFragment : BaseFragment<FragmentReferDriverBinding>(R.layout.fragment_refer_driver),
    ToolBarView.OnToolBarViewClickListener {

    companion object {
        fun newInstance() = ReferDriverFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Passes the toolbar's back tap to the activity's normal back handling.
     */
    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun setupListeners() {
        binding?.toolBar?.setOnToolBarViewClickListener(this)
    }

    override fun initViews() {
        AnalyticsTracker.getInstance()?.cleverTapAction159()
        AnalyticsTracker.getInstance()?.cleverTapAction172()

        // With no referral configs for the area, the whole template block is skipped and
        // referralText stays empty.
        val driverReferralConfigs = DriverSessionState.area?.driverReferralConfigs
        binding?.referralDescText?.text = DriverSessionState.driverSessionResponse?.driverReferralCode
        // Shareable version of the message, kept apart from the on-screen text; the copy and
        // invite listeners both capture this variable.
        var referralText = ""
        if (driverReferralConfigs != null) {
            val language = Locale.getDefault().language
            // Only English, matched ignoring case, uses the plain templates, and every other
            // language uses the Locale variants. Each branch sets referralText as a side effect
            // and yields the on-screen template.
            val referralTemplate = if ("en".equals(language, true)){
                referralText = driverReferralConfigs.driverShareableReferralTemplate
                driverReferralConfigs.driverReferralTemplate
            }else{
                referralText = driverReferralConfigs.driverShareableReferralTemplateLocale.text.toString()
                driverReferralConfigs.driverReferralTemplateLocale.text

            }
            // String.replace swaps every occurrence, so a template that names [amount] twice gets
            // the bonus in both places; a null template leaves this null.
            var referralTextUpdated =
                referralTemplate
                    ?.replace(
                        "[amount]",
                        LocaleUtils.getLocaleBaseInt(driverReferralConfigs.driverReferralBonus)
                    )
                    ?.replace(
                        "[currencyCode]",
                        driverReferralConfigs.driverReferralBonusCurrencyCode
                    )
            // The referral code placeholder is only filled in when a code is known
            DriverSessionState.driverSessionResponse?.driverReferralCode?.let {
                referralTextUpdated = referralTextUpdated?.replace("[referralCode]", it)
            }

            // The same three placeholders are filled in the shareable text, so both versions carry
            // the same amount, currency and code.
            referralText = referralText.replace(
                "[amount]",
                LocaleUtils.getLocaleBaseInt(driverReferralConfigs.driverReferralBonus)
            ).replace(
                "[currencyCode]",
                driverReferralConfigs.driverReferralBonusCurrencyCode
            )
            DriverSessionState.driverSessionResponse?.driverReferralCode?.let {
                referralText = referralText.replace("[referralCode]", it)
            }

            binding?.referralCodeText?.text = referralTextUpdated.toString()

            // The substring passed for colouring is the amount and the currency joined by one
            // space, formatted the same way as the substitutions above, and it is coloured with
            // hyper_link.
            binding?.referralCodeText?.let {
                StringUtils.setColoredSubtext(
                    it,
                    binding?.referralCodeText?.text.toString(),
                    LocaleUtils.getLocaleBaseInt(driverReferralConfigs.driverReferralBonus) + " " + driverReferralConfigs.driverReferralBonusCurrencyCode,
                    ContextCompat.getColor(requireContext(), R.color.hyper_link)
                )
            }
        }
        // Does nothing while no referral code is shown. Otherwise it copies the shareable
        // referralText rather than the on-screen text, logs the event and shows a toast.
        binding?.copyIcon?.setOnClickListener { v: View ->
            if (binding?.referralDescText?.text.isNullOrEmpty()) return@setOnClickListener
            val clipBoard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("label", referralText)
            clipBoard.setPrimaryClip(clipData)
            AnalyticsTracker.getInstance()?.cleverTapAction165()
            Toast.makeText(requireContext(), getString(R.string.copied_data), Toast.LENGTH_SHORT).show()
        }
        // Sends referralText as plain text through the system chooser, and the analytics event
        // fires after the chooser is launched.
        binding?.inviteButton?.setOnClickListener { v: View? ->
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.button_share))
            shareIntent.putExtra(Intent.EXTRA_TEXT, referralText)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.easy_share)))
            AnalyticsTracker.getInstance()?.cleverTapAction177()
        }
    }

    /**
     * attachToParent is false because the returned view is added to the container by the fragment
     * machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentReferDriverBinding {
        return FragmentReferDriverBinding.inflate(inflater,container,false)
    }

    override fun observeViewModel() {}
}
