package me.com.mitario.ui.blockeduser

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.analytics.AnalyticsTracker
import app.databinding.BlockUserBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.com.mitario.R
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.helpcenter.HelpCenterViewModel
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxViewModel
import me.com.mitario.utils.LogoutUtil
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.string.equalsTo

@AndroidEntryPoint
class BlockUserFragment :
    BlockUserFragmentBase<BlockUserBinding>(R.layout.fragment_block_user),
    Animation.AnimationListener {

    @Inject
    lateinit var logoutUtil: LogoutUtil

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var dbManager: DBManager

    @Inject
    lateinit var translationManager: TranslationHelper

    private val navArgs: BlockUserFragmentArgs by navArgs()
    private val helpCenterViewModel: HelpCenterViewModel by viewModels()
    private val supportInboxViewModel: SupportInboxViewModel by viewModels()

    private var driverId: String = ""
    private var helpCenterResponse: HelpCenterResponse? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BlockUserBinding {
        return BlockUserBinding.inflate(inflater, container, false)
    }


    override fun initViews() {
        // Back press logs the user out instead of leaving this screen. The callback is tied to the
        // view lifecycle, so it is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
        ) {
            logoutUtil.logout(false, requireContext())
        }
        (requireActivity() as MainActivity).apply {
            // The drawer stays locked, so the rest of the app can't be reached from this screen.
            setDrawerLocked(true)
        }
    }

    override fun setupListeners() {
        // A tap on the inbox icon opens the support inbox, and a long press shows the tooltip
        // instead.
        binding?.supportInboxIcon?.setOnClickListener(::onCloseClick)
        binding?.stcLink?.setLinkText(
            text = getString(R.string.click_here),
            makeUnderlined = true,
            color = ContextCompat.getColor(
                requireContext(),
                R.color.hyper_link,
            ),
        ) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://driver-signup.example/requests/"),
                ),
            )
        }
        binding?.contactSupportButton?.setOnClickListener(::onHelpClick)
        binding?.supportInboxIcon?.setOnLongClickListener(::onIconLongClick)
    }

    override fun observeViewModel() {
        getDriverId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navArgs.error?.driverStatus?.let {
            // Only the blocked status reads country and driverId from navArgs. Statuses other than
            // these three leave the layout's default content.
            if (it.equalsTo("blocked")) {
                applyCountryVisibility()
                showStatus(
                    R.drawable.ic_blocked,
                    R.string.txt_action_blocked,
                    R.string.txt_action_blocked,
                    translationManager.translate("blocked_user_description"),
                )
            } else if (it.equalsTo("pre_sign_up")) {
                showStatus(
                    R.drawable.ic_pre_signup,
                    R.string.txt_action_pre_signup,
                    R.string.txt_heading_pre_signup,
                    translationManager.translate("pre_sign_up_user_description"),
                )
            } else if (it.equalsTo("waiting_approval")) {
                showStatus(
                    R.drawable.ic_awaiting_approval,
                    R.string.txt_action_awaiting_approval,
                    R.string.txt_heading_awaiting_approval,
                    translationManager.translate("waiting_approval_user_description"),
                )
            }
        }
    }

    // Makes the given part of the text clickable and runs the action on click
    private fun TextView.setLinkText(
        text: String,
        makeUnderlined: Boolean,
        color: Int?,
        action: (() -> Unit)? = null,
    ) {
        val spannableString = SpannableString(this.text)
        // A null color keeps the link the same color as the surrounding text.
        val linkColor = color ?: currentTextColor
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                action?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The base class applies the default link style first, and the two lines below
                // then override its underline and color.
                super.updateDrawState(ds)
                ds.isUnderlineText = makeUnderlined
                ds.color = linkColor
            }
        }
        // The link text must occur in the view's current text. For "Tap click here" and "click
        // here", start is 4 and the span covers 4 to 14.
        val start = spannableString.indexOf(text)
        spannableString.setSpan(clickableSpan, start, text.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = spannableString
        // ClickableSpan only receives taps when LinkMovementMethod is set, and a transparent
        // highlight hides the pressed-link background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    private fun getDriverId() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The cache is collected from CREATED, while the two requests below collect only from
            // STARTED, so they stop in the background and run again when the view returns to the
            // foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                dataStoreManager.getBlockedDriverIdCache().collect {
                    // A driverId that is already set, for example from navArgs in
                    // applyCountryVisibility, is kept; the cached value only fills an empty one.
                    if (driverId.isEmpty() && it.isNotEmpty()) {
                        driverId = it
                    }
                    // Each emission with a non-empty id starts fresh help-center and inbox
                    // collectors, so repeated cache emissions repeat both requests.
                    if (driverId.isNotEmpty()) {
                        getHelpCenterDetails()
                        fetchSupportInboxList()
                    }
                }
            }
        }
    }

    private fun getHelpCenterDetails() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                helpCenterViewModel.getHelpCenterForBlockedUser(driverId).collect {
                    when (it) {
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            showError(it.message)
                        }
                        is Result.Loading -> showProgressDialog()
                        is Result.Empty -> {}
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            // The contact button is only ever enabled here, and only when the
                            // response has at least one list item. Nothing in this class disables
                            // it.
                            if (it.data?.listItems.isNullOrEmpty()
                                    .not()
                            ) binding?.contactSupportButton?.isEnabled = true
                            helpCenterResponse = it.data
                        }
                    }
                }
            }
        }
    }

    private fun fetchSupportInboxList() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                supportInboxViewModel.getSupportInboxForBlockedUser(
                    0,
                    driverId,
                ).collect {
                    when (it) {
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            showError(it.message)
                        }
                        is Result.Loading -> showProgressDialog()
                        is Result.Empty -> {}
                        is Result.Success -> {
                            dismissSafely(progressDialog)
                            var unReadCount = 0
                            val supportInboxEntityList: ArrayList<SupportInboxEntity> = arrayListOf()
                            // Inbox items are saved off the main thread. The unread dot is updated
                            // on Main only after every item has been processed.
                            CoroutineScope(Dispatchers.IO).launch {
                                it.data?.inboxItems?.forEach { data ->
                                    data.id?.let { id ->
                                        val isRead =
                                            supportInboxViewModel.getUnreadCount(id).run {
                                                this > 0
                                            }
                                        val supportInboxEntity =
                                            SupportInboxEntity.createDBForSupportInbox(
                                                data,
                                                id,
                                                isRead,
                                                driverId,
                                            )

                                        supportInboxViewModel.insertSupportInbox(
                                            supportInboxEntity,
                                        )
                                        supportInboxEntityList.add(supportInboxEntity)
                                        if (!isRead) ++unReadCount
                                    }
                                    if (supportInboxEntityList.size > 1) supportInboxEntityList.sortByDescending { dataSup -> dataSup.datetime }
                                }
                                CoroutineScope(Dispatchers.Main).launch {
                                    setUnreadVisibility(unReadCount)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun applyCountryVisibility() {
        // The signup link is shown only for country "SA", in any letter case. Otherwise its
        // visibility stays as the layout sets it.
        if (navArgs.error?.country?.uppercase() == "SA") binding?.stcLink?.visibility =
            View.VISIBLE

        navArgs.error?.driverId?.let { id ->
            driverId = id
        }
    }

    private fun onCloseClick(view: View) {
        AnalyticsTracker.getInstance()?.trackSupportInboxClicked()
        findNavController().navigate(
            BlockUserFragmentDirections.actionToSupportInboxFragment(
                true,
                driverId,
            ),

        )
    }

    private fun onHelpClick(view: View) {
        AnalyticsTracker.getInstance()?.trackContactSupportClicked()
        helpCenterResponse?.listItems?.let {
            // Only the first help-center item is used. An empty list or missing screenDetails
            // shows the generic error, while a null list does nothing.
            if (it.isNotEmpty() && it[0]?.screenDetails != null) {
                findNavController().navigate(
                    BlockUserFragmentDirections.actionToDescriptiveFragment(
                        it[0]?.screenDetails,
                        helpCenterResponse?.lastRide?.id,
                        true,
                    ),
                )
                return
            }
            ToastUtils.showShortToast(
                requireContext(),
                getString(R.string.generic_server_error),
            )
        }
    }

    private fun onIconLongClick(view: View): Boolean {
        // The tooltip fades in over 1000 ms and starts fading out at 1000 ms, so the whole effect
        // lasts 2000 ms.
        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.apply {
            interpolator = DecelerateInterpolator()
            duration = 1000
        }

        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.apply {
            interpolator = AccelerateInterpolator()
            startOffset = 1000
            duration = 1000
        }
        fadeIn.setAnimationListener(this)
        fadeOut.setAnimationListener(this)
        binding?.supportInboxTooltip?.visibility = View.VISIBLE
        // With false, each child animation keeps its own interpolator instead of sharing the
        // set's.
        val animation = AnimationSet(false)
        animation.addAnimation(fadeIn)
        animation.addAnimation(fadeOut)
        binding?.supportInboxTooltip?.animation = animation

        // Returning true consumes the long press, so the icon's click listener does not also open
        // the inbox.
        return true
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

    /**
     * The tooltip is hidden once the animation ends, so it does not stay visible at zero alpha.
     */
    override fun onAnimationEnd(animation: Animation?) {
        binding?.supportInboxTooltip?.visibility = View.GONE
    }

    private fun setUnreadVisibility(count: Int) {
        // Any non-zero count shows the unread dot.
        if (count != 0) {
            binding?.unreadView?.visibility =
                View.VISIBLE
        } else {
            binding?.unreadView?.visibility =
                View.GONE
        }
    }

    private fun showError(message: String) {
        // An empty failure message falls back to the generic server error text.
        if (message.isNotEmpty()) ToastUtils.showLongToast(
            requireContext(),
            message,
        )
        else ToastUtils.showLongToast(
            requireContext(),
            resources.getString(R.string.generic_server_error),
        )
    }

    private fun showStatus(
        icon: Int,
        button: Int,
        heading: Int,
        description: String,
    ) {
        binding?.run {
            blockedIcon.setImageResource(icon)
            actionBlockedText.text = getString(button)
            actionBlockedHeading.text = getString(heading)
            descriptionText.text = description
        }
    }
}
