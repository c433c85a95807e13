/*
 * Shows one ride offer to the driver as a sheet, fills its labels from the offer and from
 * remote-config flags, and sends accept or reject requests through the view model. The offer is
 * resolved in onViewCreated before super runs, then initViews fills the views and observeViewModel
 * subscribes to the position manager's offer events, which drive the countdown bar and close the
 * sheet on expiry or rejection. Accept and reject each disable their button, show a progress
 * dialog and collect a Result flow. On success they update the enclosing HomeFragment's map and
 * card. Accept then either pops the sheet or opens the assigned-ride screen. The rideDismissed
 * flag, set when the sheet is popped, decides which navigation route accept uses.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.databinding.RideOfferBottomSheetBinding
import app.databinding.RideOfferBottomSheetBinding2
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.manager.DriverOfferTracker
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.manager.RideAcceptRejectManager
import me.com.mitario.domain.manager.RideOfferEvent2
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.utils.MapUtils
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.view.setGone
import me.com.mitario.utils.view.show

/**
 * Binds the sheet layout; every view it touches lives under includedLayout, which the click
 * handlers receive typed as RideOfferBottomSheetBinding2.
 */
class RideOfferBottomSheetFragment : BaseBindingFragment<RideOfferBottomSheetBinding>(R.layout.fragment_ride_offer_bottom_sheet) {

    companion object {
        private const val RIDE_OFFER_ARGS_KEY = "ARGS_RIDE_OFFER_DATA"

        @JvmStatic
        fun newInstance(rideOffer: RideOfferData): RideOfferBottomSheetFragment {
            return RideOfferBottomSheetFragment().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable(RIDE_OFFER_ARGS_KEY, rideOffer)
                }
            }
        }
    }

    @Inject lateinit var positionManager: PositionManager
    @Inject lateinit var translationManager: TranslationHelper
    @Inject lateinit var mRideAcceptRejectManager: RideAcceptRejectManager
    @Inject lateinit var mRideOfferEventsManager: DriverOfferTracker
    @Inject lateinit var currencyRules: MoneyFormatter
    @Inject lateinit var messageManager: MessageManager

    /**
     * Stays null until onViewCreated; every reader below either returns early or skips its work
     * when it is null.
     */
    private var rideOffer: RideOfferData? = null
    /**
     * Set only by dismissRideOffer after popBackStack; acceptRideApi uses it to decide whether
     * this fragment can still navigate by itself or must ask HomeFragment.
     */
    private var rideDismissed: Boolean = false
    /**
     * Starts empty, so the distance label stays hidden unless a directions route supplies a value.
     */
    private var distanceText: String? = ""
    /**
     * Remains null without a directions route, which keeps the time label hidden.
     */
    private var durationMinutes: Int? = null
    private val viewModel: RideOfferBottomSheetViewModel by viewModels()
    private val navArgs: RideOfferBottomSheetFragmentArgs by navArgs()
    val navController: NavController by lazy { findNavController() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RideOfferBottomSheetBinding {
        return RideOfferBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun observeViewModel() {
        attachEventListeners()
    }

    override fun initViews() {
        populateRideOffer()
        setupClickListeners()
        updateRideInfo()
        findHomeFragment()?.dismissNoCreditDialog()
    }

    override fun setupListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Navigation arguments win; the newInstance bundle is the fallback. This runs before
        // super.onViewCreated because populating, info and API methods all bail out on a null
        // offer.
        rideOffer = navArgs.rideOfferData ?: arguments?.getParcelable(RIDE_OFFER_ARGS_KEY)

        AnalyticsTracker.getInstance()?.let {
            // Logs the presentation even without an id, passing an empty string, while the flag
            // call runs only with a real id.
            it.logRideOfferPresented(rideOffer?.rideRequestId ?: "")
            rideOffer?.rideRequestId?.let { id -> it.trackRideOfferPresentedFlag(id, true) }
        }
        RideUtils.logFirebaseEvent(context, "ride_offer_presented")

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns HomeFragment only when it is the parent of the NavHostFragment hosting this sheet,
     * otherwise null, so every home call below is skipped.
     */
    private fun findHomeFragment(): HomeFragment? =
        (parentFragment as NavHostFragment?)?.parentFragment as? HomeFragment

    private fun populateRideOffer() {
        val rideOffer = rideOffer ?: return
        binding?.includedLayout?.contentLayout?.show()

        binding?.includedLayout?.apply {
            // Falls back to the raw service type when the translation returns null.
            rideOffer.serviceType?.let { serviceType -> labelFive.text = translationManager.translate(serviceType) ?: serviceType }
            // A surge of 1.5 shows the surge label with "1.5"; 1.0 or lower hides it; a null surge
            // leaves the label untouched.
            rideOffer.surgeMultiplier?.toDouble()?.let { surge ->
                if (surge > 1) {
                    labelSix.text = context?.getString(R.string.surge_ride_offer, surge.toString())
                    labelSix.show()
                } else
                    labelSix.setGone()
            }

            // The icon appears only when neither the service type nor the surge label has anything
            // to show.
            if (labelFive.text.isNullOrEmpty() && labelSix.visibility != View.VISIBLE) {
                iconImage.show()
            }
        }

        AnalyticsTracker.getInstance()?.sendRideOfferPresented(this.rideOffer?.rideRequestId ?: "")
    }

    private fun rejectRideApi() {
        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val rideOffer = rideOffer ?: return@repeatOnLifecycle
                val rideRequestId = rideOffer.rideRequestId ?: return@repeatOnLifecycle
                // Marks the ride refused before the request is sent, not after it succeeds.
                mRideAcceptRejectManager.markRideRefused(rideRequestId, true)

                viewModel.rejectRide(rideRequestId).collect { result ->
                    if (result !is Result.Loading) hideProgressDialog()

                    when (result) {
                        is Result.Success -> {
                            // Re-enables the reject button that onRejectClick disabled.
                            binding?.includedLayout?.secondaryLabel?.isEnabled = true

                            // This path restores the home map but does not pop the sheet; closing
                            // happens in attachEventListeners on a RideOfferRejected or
                            // RideOfferExpired event.
                            findHomeFragment()?.resetMapOverlays(true)
                            findHomeFragment()?.setRideCardVisible()
                            positionManager.updateRideOfferEventToRejected()

                            AnalyticsTracker.getInstance()?.apply {
                                sendRideOfferRejected(rideRequestId)
                                if (this@RideOfferBottomSheetFragment.rideOffer?.isOrder == true)
                                    trackOrderRejected()
                            }
                        }
                        is Result.Failure -> {
                            binding?.includedLayout?.secondaryLabel?.isEnabled = true
                            mRideAcceptRejectManager.handleRefuseFailure(requireContext(), result)
                        }
                        is Result.Loading -> {
                            // Loading is where the reject attempt is logged, once per Loading
                            // emission.
                            AnalyticsTracker.getInstance()?.logRideOfferRejected(rideRequestId)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Hides the content first, then pops the sheet, and only then records that it was dismissed.
     */
    private fun dismissRideOffer() {
        binding?.includedLayout?.contentLayout?.visibility = View.GONE
        findNavController().popBackStack()
        rideDismissed = true
    }

    /**
     * The ride route is redrawn only when a current ride exists; the driver's location is
     * refreshed either way.
     */
    private fun refreshHome() {
        if (DriverSessionState.currentRide != null) {
            findHomeFragment()?.drawRideRoute()
        }
        findHomeFragment()?.updateDriverLocationOnMap()
    }

    private fun updateRideInfo() {
        // Distance and duration are computed only when the offer carries a directions route.
        this.rideOffer?.googleDirectionsRoute?.run {
            distanceText = MapUtils.formatDistance(requireContext(), distance)
             durationMinutes = MapUtils.toMinutesAtLeastOne(duration)
        }

        durationMinutes?.let { minutes ->
            if (RemoteConfigProvider.getBoolean("enable_time")) {
                binding?.includedLayout?.run {
                    labelSeven.show()
                    // The minutes value is both the plural selector and the format argument, so 1
                    // and 5 pick their own plural forms.
                    labelSeven.text = labelSeven.context.resources.getQuantityString(R.plurals.ride_offer_time, minutes, minutes)
                }
            }
        }

        val infoLayout = binding?.includedLayout
        if (RemoteConfigProvider.getBoolean("enable_distance") && !distanceText.isNullOrEmpty() && infoLayout != null) {
            infoLayout.labelThree.show()
            infoLayout.labelThree.text = distanceText
        }

        if (infoLayout != null) {
            // labelOne appears when distance or time is shown; labelEight only when both are.
            if (infoLayout.labelThree.isVisible || infoLayout.labelSeven.isVisible)
                infoLayout.labelOne.show()
        }

        if (infoLayout != null) {
            if (infoLayout.labelSeven.isVisible && infoLayout.labelThree.isVisible)
                infoLayout.labelEight.show()
        }

        if (RemoteConfigProvider.getBoolean("enable_price")) {
            // A price is shown only when the offer has an estimated fare and a destination and the
            // price flag is on.
            val price = rideOffer?.estimatedFare?.let { currencyRules.formatDecimalValue(it.estimatedAmount.toDouble(), true) }

            if (price != null && rideOffer?.destination != null) {
                infoLayout?.labelTwo?.show()
                infoLayout?.labelTwo?.text = price
            }
        }
    }

    private fun updateProgress(rideOfferTimeEvent: RideOfferEvent2.RideOfferRunningTime) {
        // Divides timeLong by 500, so a timeLong of 15000 gives progress 30.
        val progress = (rideOfferTimeEvent.timeLong / 500).toInt()
        val indicator = binding?.includedLayout?.progressIndicator ?: return

        // The animated setProgress(int, boolean) exists only from API 24, so API 23 and below use
        // the plain setter.
        if (Build.VERSION.SDK_INT <= 23) {
            indicator.progress = progress
        } else {
            indicator.setProgress(progress, true)
        }
    }

    private fun acceptRideApi() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val rideOffer = rideOffer ?: return@repeatOnLifecycle
                val rideRequestId = rideOffer.rideRequestId ?: return@repeatOnLifecycle
                // Records the acceptance locally before the request is sent.
                mRideAcceptRejectManager.markRideAccepted(rideOffer, rideRequestId, true)

                viewModel.acceptRide(rideOffer, rideRequestId).collect { result ->
                    if (result !is Result.Loading) hideProgressDialog()

                    when (result) {
                        is Result.Success -> {
                            // A success with no data ends handling here: the button stays disabled
                            // and no navigation happens.
                            if (result.data == null) {
                                return@collect
                            }

                            binding?.includedLayout?.primaryLabel?.isEnabled = true

                            AnalyticsTracker.getInstance()?.apply {
                                sendRideOfferAccepted(rideRequestId)
                                trackRideOfferIdFlag(rideRequestId, true)
                            }

                            positionManager.addHandledRideRequest(rideOffer)
                            positionManager.updateRideOfferEventToAccepted()
                            // result.data was checked for null above.
                            messageManager.handleRideData(result.data!!)
                        }
                        is Result.Failure -> {
                            binding?.includedLayout?.primaryLabel?.isEnabled = true
                            mRideAcceptRejectManager.handleAcceptFailure(result, requireContext(), findHomeFragment())
                            // Returning skips the navigation step below, which only a successful
                            // result with data reaches.
                            return@collect
                        }
                        is Result.Loading -> {
                            AnalyticsTracker.getInstance()?.logRideOfferAccepted(rideRequestId)
                            return@collect
                        }
                        else -> return@collect
                    }

                    // After a successful accept, session state picks the outcome: a pending ride
                    // closes the sheet; otherwise a current ride draws the pickup route and opens
                    // the assigned-ride screen. With neither, the sheet stays open.
                    val pendingRide = DriverSessionState.pendingRide
                    val currentRide = DriverSessionState.currentRide

                    if (pendingRide != null) {
                        findHomeFragment()?.resetMapOverlays(false)
                        findHomeFragment()?.setRideCardVisible()
                        dismissRideOffer()
                    } else if (currentRide != null) {
                        findHomeFragment()?.resetMapOverlays(true)
                        findHomeFragment()?.updateDriverLocationOnMap()
                        findHomeFragment()?.drawPickupRoute(currentRide)
                        findHomeFragment()?.setRideCardVisible()


                        // Once popped, this fragment is no longer the current destination, so
                        // HomeFragment navigates instead.
                        if (!rideDismissed) {
                            navController.navigate(RideOfferBottomSheetFragmentDirections.actionRideOfferBottomSheetFragmentToRideAssignedFragment(currentRide))
                        } else {
                            findHomeFragment()?.navigateToRideAssigned(currentRide)
                        }
                    }
                }
            }
        }
    }

    private fun attachEventListeners() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected only while the view is resumed; collection stops on pause and
            // restarts on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                positionManager.rideOfferEvents.collect { event ->
                    when (event) {
                        is RideOfferEvent2.RideOfferRunningTime -> {
                            updateProgress(event)
                        }
                        is RideOfferEvent2.RideOfferExpired -> {
                            // Expiry closes the sheet and redraws the home map for any current
                            // ride.
                            dismissRideOffer()
                            refreshHome()
                        }
                        is RideOfferEvent2.RideOfferRejected -> {
                            // A rejection restores the overlays and card before closing the sheet,
                            // then refreshes the map.
                            findHomeFragment()?.resetMapOverlays(true)
                            findHomeFragment()?.setRideCardVisible()
                            dismissRideOffer()
                            refreshHome()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding?.includedLayout?.run {
            // Gives the content area its own click listener so taps on empty parts of the sheet
            // are consumed.
            contentLayout.setOnClickListener { ignoreClick(it) }

            primaryLabel.setOnClickListener {
                onAcceptClick(this, it)
            }
            secondaryLabel.setOnClickListener {
                onRejectClick(this, it)
            }

        }
    }

    // Consumes clicks on the sheet content so they don't reach the views beneath it
    private fun ignoreClick(view: View) {}

    /**
     * Disabling the button blocks repeated taps until acceptRideApi re-enables it on success with
     * data or on failure.
     */
    private fun onAcceptClick(binding: RideOfferBottomSheetBinding2, view: View) {
        showProgressDialog()
        binding.primaryLabel.isEnabled = false
        RideUtils.logFirebaseEvent(context, "ride_offer_accepted")
        acceptRideApi()
    }

    /**
     * Disabling the button blocks repeated taps until rejectRideApi re-enables it on success or
     * failure.
     */
    private fun onRejectClick(binding: RideOfferBottomSheetBinding2, view: View) {
        showProgressDialog()
        binding.secondaryLabel.isEnabled = false
        RideUtils.logFirebaseEvent(context, "ride_offer_rejected")
        rejectRideApi()
    }
}
