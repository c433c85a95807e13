package me.com.mitario.ui.home

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentHomeBinding
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import geo.LatLng2
import maps.MapApi
import maps.MapFragmentHost
import maps.OnMapReadyCallback
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.local.entity.ride.Route
import me.com.mitario.data.datasource.remote.model.response.Surge
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideBlock
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.manager.FacialRecognitionManager
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import me.com.mitario.models.Availability
import me.com.mitario.service.LocationTrackingService
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.elm.ElmBottomSheet
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import me.com.mitario.ui.home.driverAvailability as updateDriverAvailability
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.DriverEventFlow
import me.com.mitario.utils.LogoutUtil
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.TranslationHelper

/**
 * The home map: online / offline status with the speedometer, the heat map of surges, the
 * promotion banner and the verification toast. Ride screens (offer sheet, ride assigned, board
 * question, in ride) run in the nav host inside this screen; payment screens are reached through
 * the activity's graph.
 */
class HomeFragment : HomeHiltFragment<FragmentHomeBinding>(R.layout.fragment_home), OnMapReadyCallback {

    // Written by HomeFragmentMembersInjector.
    lateinit var preferences: PreferenceStore
    lateinit var tripState: ParserUtil
    lateinit var positionManager: PositionManager
    lateinit var connectivityEvent: DriverEventFlow
    lateinit var deviceUtil: DeviceUtil
    lateinit var dbManager: DBManager
    lateinit var currencyRules: MoneyFormatter
    lateinit var logoutUtil: LogoutUtil
    lateinit var translationManager: TranslationHelper
    lateinit var dataStoreManager: DataStoreManager
    lateinit var facialRecognitionManager: FacialRecognitionManager

    private val ownerDelegate: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE) { StoreOwnerProducer(FragmentOwnerProducer(this))() }

    val viewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        StoreProducer(ownerDelegate),
        HomeFragmentViewModelExtras(null, ownerDelegate),
        HomeFragmentViewModelFactory(this, ownerDelegate),
    )

    internal var googleMap: MapApi? = null
    internal var canRefreshMap: Boolean = true
    internal var connectivityDialog: Dialog? = null
    internal var locationDialog: Dialog? = null
    private var noCreditDialog: Dialog? = null
    private var pendingRideOffer: RideOfferData? = null
    private var mainActivityFlag: Boolean = false
    private var elmMessage: MessagesEntity? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun initViews() {
        LocationTrackingService.startIfNeeded(requireContext())
        positionManager.startPublishPosition()
        val location = DriverSessionState.lastLocation
        val mapHost = MapFragmentHost.create(
            requireContext(), location?.latitude ?: 0.0, location?.longitude ?: 0.0, MAP_ZOOM, false,
        )
        childFragmentManager.beginTransaction()
            .replace(R.id.map_container_home_fragment, mapHost.fragment)
            .commitNow()
        mapHost.getMapAsync(this)
        binding?.composeBanner?.setContent { HomeComposeContent(this).renderPromotion() }
        if (DriverSessionState.enabled) showOnlineStateCallback() else showOfflineStateCallback()
        viewModel.getActivePromotion()
        openWalletIfAsked()
    }

    override fun setupListeners() {
        binding?.buttonPrimary?.setOnClickListener {
            if (DriverSessionState.enabled) goBusyCallback() else goOnlineCallback(true)
        }
        binding?.includeBottomSheet?.nextButton?.setOnClickListener { showElmSheet() }
        binding?.imageFirst?.setOnClickListener { (activity as? MainActivity)?.toggleDrawer() }
        binding?.buttonSecondary?.setOnClickListener { findNavController().navigate(HomeFragmentDirections.actionToHelpCenterFragment()) }
        binding?.fabAction?.setOnClickListener { updateDriverLocationOnMap() }
    }

    override fun observeViewModel() {
        launchWhileCreated { observeConnectivity() }
        launchWhileCreated { observeRideEvents() }
        launchWhileCreated { collectLogoutEvents(this) }
        launchWhileCreated { collectNotificationEvents(this) }
        launchWhileCreated { collectRideOfferEvents(this) }
        launchWhileCreated { LocationObserver(this).observe() }
        launchWhileCreated { RideBlockObserver(this).observe() }
        launchWhileCreated { EasyLocusResponseObserver(this).observe() }
        launchWhileCreated { ToastVisibilityObserver(this).observe() }
        launchWhileCreated { positionManager.taxiPositionEvents.collect { openFacialRecognitionIfDue() } }
        launchWhileCreated { viewModel.alertLimitState.collect(NegativeDialogCollector(this)) }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            val map = googleMap ?: return@observe
            if (state is HomeViewModel.UiState.drawText) {
                map.animateCamera(state.latLng, MAP_ZOOM)
            }
        }
        // An Elm request among the messages opens its sheet once; after that its banner reopens it.
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            elmMessage = messages.find { it.type == ELM_REQUEST }
            if (elmMessage != null && viewModel.elmShownState.value == false) showElmSheet()
            showElmBanner(viewModel.elmShownState.value == true)
        }
        viewModel.elmShownState.observe(viewLifecycleOwner) { shown -> showElmBanner(shown) }
        arguments?.getParcelable<RideOfferData>(RideOfferData::class.java.name)?.let {
            arguments?.remove(RideOfferData::class.java.name)
            handleRideOffer(it)
        }
        // The next ride, current once the ride before it is paid, is shown assigned.
        arguments?.getParcelable<RideEntity>(RideEntity::class.java.name)?.let {
            arguments?.remove(RideEntity::class.java.name)
            navigateToRideAssigned(it)
        }
    }

    private fun launchWhileCreated(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { block() }
        }
    }

    override fun onMapReady(googleMap: MapApi) {
        this.googleMap = googleMap
        DriverSessionState.lastLocation?.let { initializeMapCallback(it.latitude, it.longitude) }
        refreshHeatMapCallback()
    }

    // Navigation

    /** The nav controller of the ride screens inside home, or this screen's own while none runs. */
    fun getNavController(): NavController = rideNavHost()?.navController?.takeIf { it.currentDestination != null }
        ?: findNavController()

    private fun rideNavHost(): NavHostFragment? =
        childFragmentManager.findFragmentById(R.id.fcv_ride_bottom_sheet) as? NavHostFragment

    private fun showRideScreen(destination: Int, args: Bundle = Bundle()) {
        navigateToChildGraph(R.navigation.ride_navigation, R.id.fcv_ride_bottom_sheet, destination, args)
    }

    fun setPendingRideOffer(rideOffer: RideOfferData?) {
        pendingRideOffer = rideOffer
    }

    /** Shows the offer sheet for a ride offer (also called by MainActivity for a tapped offer). */
    fun handleRideOffer(rideOffer: RideOfferData?) {
        rideOffer ?: return
        setPendingRideOffer(rideOffer)
        val args = bundleOf("rideOfferData" to rideOffer)
        // A next ride offered in a ride shows over the ride screen, which its dismissed sheet returns to.
        if (getNavController().currentDestination?.id == R.id.inRideFragment) {
            getNavController().navigate(R.id.action_inRideFragment_to_rideOfferBottomSheetFragment, args)
        } else showRideScreen(R.id.rideOfferBottomSheetFragment, args)
    }

    fun navigateToRideAssigned(rideEntity: RideEntity) {
        if (getNavController().currentDestination?.id == R.id.rideAssignedFragment) return
        showRideScreen(R.id.rideAssignedFragment, bundleOf("rideEntity" to rideEntity))
    }

    fun showBoardQuestionCallback(rideEntity: RideEntity) {
        showRideScreen(R.id.boardQuestionDialogFragment, bundleOf("rideEntity" to rideEntity))
    }

    fun navigateToInRideCallback(rideEntity: RideEntity) {
        showRideScreen(R.id.inRideFragment, bundleOf("rideEntity" to rideEntity))
    }

    /** The charge screen for the fare the in-ride screen settled. */
    fun navigateToPayment(paymentValues: FinalPaymentValues, isApplePayNavigation: Boolean) {
        findNavController().navigate(
            HomeFragmentDirections.actionToPaymentChargeFragment(paymentValues, isApplePayNavigation)
        )
    }

    /** The wait for the remaining online amount before charging. */
    fun navigateToFinalPayment(paymentValues: FinalPaymentValues) {
        findNavController().navigate(HomeFragmentDirections.actionToRemainingAmountWaitingFragment(paymentValues))
    }

    /** An stc_pay push asked for the wallet (MainActivity stored the flag): it opens once. */
    private fun openWalletIfAsked() {
        if (preferences.getValue(PreferenceStore.SHOW_WALLET_KEY, false) != true) return
        preferences.putValue(PreferenceStore.SHOW_WALLET_KEY, false)
        findNavController().navigate(HomeFragmentDirections.actionToWalletFragment())
    }

    /** Opens the face verification that a position answer stored, once it is due. */
    private fun openFacialRecognitionIfDue() {
        val verification = preferences.getObject(
            "driver_facial_recognition_model", null, DriverVerification::class.java
        ) as DriverVerification? ?: return
        if (findNavController().currentDestination?.id != R.id.homeFragment ||
            !facialRecognitionManager.needsFacialRecognition() || facialRecognitionManager.isFacialRecognitionInProgress()) return
        findNavController().navigate(HomeFragmentDirections.actionToFacialRecognitionFragment(verification))
    }

    fun navigateToAlternateCallback() {
        findNavController().navigate(HomeFragmentDirections.actionToWalletTopUpFragment())
    }

    // Online / offline

    /** Sets the driver free or busy on the server (non-suspending entry for the ride screens). */
    fun driverAvailability(availability: Availability) {
        viewLifecycleOwner.lifecycleScope.launch { updateDriverAvailability(availability) }
    }

    fun goOnlineCallback(userAction: Boolean) {
        if (userAction) setVelocimeterFullCallback(false)
        driverAvailability(Availability.FREE)
    }

    fun goBusyCallback() {
        driverAvailability(Availability.BUSY)
    }

    fun showOnlineStateCallback() {
        binding?.textStatus?.text = translationManager.translate("online")
        binding?.buttonPrimary?.text = translationManager.translate("go_offline")
        setVelocimeterFullCallback(true)
        refreshHeatMapCallback()
    }

    fun showOfflineStateCallback() {
        binding?.textStatus?.text = translationManager.translate("offline")
        binding?.buttonPrimary?.text = translationManager.translate("go_online")
        resetSpeedometerCallback()
    }

    fun resetSpeedometerCallback() {
        binding?.velocimeter?.setValue(0f)
    }

    fun setVelocimeterFullCallback(full: Boolean) {
        binding?.velocimeter?.let { it.setValue(if (full) it.max else 0f) }
    }

    /** Back to the idle online home once a ride ends. */
    fun resetToOnlineState() {
        resetRideStateCallback()
        driverAvailability(Availability.FREE)
    }

    fun onRideStateChanged() {
        updateBottomSheetStateCallback(positionManager.state)
    }

    // Ride layout on the map

    fun resetRideStateCallback() {
        setPendingRideOffer(null)
        positionManager.updateState(0)
        resetMapOverlays(false)
        // With no ride left, the ride panel goes back to its start, an empty ride host: no stale ride screen stays.
        // It is the primary host, as the layout's is, so device Back pops its screens (the chat) in the next ride.
        if (DriverSessionState.currentRide == null) NavHostFragment().let {
            childFragmentManager.beginTransaction().replace(R.id.fcv_ride_bottom_sheet, it).setPrimaryNavigationFragment(it).commitAllowingStateLoss()
        }
    }

    fun setRideCardVisible() {
        binding?.layoutRideCard?.visibility = View.VISIBLE
    }

    fun resetMapOverlays(keepRoute: Boolean) {
        if (!keepRoute) googleMap?.clear()
        setCanRefreshMap(true)
    }

    fun updateBottomSheetStateCallback(state: Int) {
        binding?.fragmentContainer?.visibility = if (state == 0) View.GONE else View.VISIBLE
        updateMapPadding()
    }

    fun updateMapPadding() {
        val bottom = binding?.fragmentContainer?.takeIf { it.visibility == View.VISIBLE }?.height ?: 0
        googleMap?.setPadding(0, 0, 0, bottom)
    }

    fun drawRouteCallback(route: Route, moveCamera: Boolean) {
        DriverSessionState.route = route
        if (moveCamera) updateDriverLocationOnMap()
    }

    fun drawRideRoute() {
        DriverSessionState.route?.let { drawRouteCallback(it, true) }
    }

    fun drawPickupRoute(rideEntity: RideEntity) {
        rideEntity.pickup?.let { pickup ->
            googleMap?.animateCamera(LatLng2(pickup.latitude, pickup.longitude), MAP_ZOOM)
        }
    }

    fun updateDriverLocationOnMap() {
        DriverSessionState.lastLocation?.let { updateCarMarkerCallback(LatLng(it.latitude, it.longitude), R.drawable.ic_car_ride_offer) }
    }

    fun initializeMapCallback(latitude: Double, longitude: Double) {
        googleMap?.moveCamera(LatLng2(latitude, longitude))
    }

    fun updateCarViewportCallback() {
        updateDriverLocationOnMap()
    }

    fun updateCarMarkerCallback(service: LocationTrackingService, icon: Int) {
        val location: Location = LocationTrackingService.lastLocation ?: return
        updateCarMarkerCallback(LatLng(location.latitude, location.longitude), icon)
    }

    fun updateCarMarkerCallback(position: LatLng, icon: Int) {
        googleMap?.animateCamera(LatLng2(position.latitude, position.longitude), MAP_ZOOM)
    }

    // Heat map

    fun setCanRefreshMap(canRefresh: Boolean) {
        canRefreshMap = canRefresh
    }

    fun refreshHeatMapCallback() {
        viewLifecycleOwner.lifecycleScope.launch { HeatMapRequester(this@HomeFragment).requestHeatMap() }
    }

    fun drawHeatMapCallback(surges: List<Surge>, drawMultiplier: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch { drawHeatMap(surges, drawMultiplier) }
    }

    // Dialogs and banners

    fun createConnectivityDialogCallback(title: String, message: String, button: String, internet: Boolean): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button) { _, _ ->
                startActivity(Intent(if (internet) Settings.ACTION_WIRELESS_SETTINGS else Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .create()

    fun checkIfNegativeDialogShowCallback() {
        viewModel.checkNegativeBalanceAlert()
    }

    fun showNoCreditsDialog() {
        if (noCreditDialog?.isShowing == true) return
        noCreditDialog = AlertDialog.Builder(requireContext())
            .setTitle(translationManager.translate("no_credit_title"))
            .setMessage(translationManager.translate("no_credit_message"))
            .setPositiveButton(translationManager.translate("top_up")) { _, _ -> navigateToAlternateCallback() }
            .setNegativeButton(translationManager.translate("cancel"), null)
            .show()
    }

    fun dismissNoCreditDialog() {
        dismissSafely(noCreditDialog)
        viewModel.clearAlertLimit()
    }

    fun handleRideBlockCallback(blockUserData: RideBlock) {
        binding?.includeBottomSheet?.bannerLayout?.visibility = View.VISIBLE
        binding?.includeBottomSheet?.bannerText?.text = blockUserData.toString()
    }

    fun setMainActivityFlagCallback(flag: Boolean) {
        mainActivityFlag = flag
    }

    private fun showElmBanner(shown: Boolean) {
        binding?.includeBottomSheet?.bannerLayout?.visibility =
            if (shown && elmMessage != null) View.VISIBLE else View.GONE
    }

    private fun showElmSheet() {
        val message = elmMessage ?: return
        val elmSheet = ElmBottomSheet(requireContext())
        elmSheet.setup(
            message.url.orEmpty(),
            message.text.orEmpty(),
            message.title.orEmpty(),
            ElmSheetAction(this, elmSheet),
        )
        BottomSheet.show(this, elmSheet)
    }

    fun getViewModelFrom(fragment: HomeFragment): HomeViewModel = fragment.viewModel

    companion object {
        const val MAP_ZOOM = 15f
        private const val ELM_REQUEST = "ELM_REQUEST"
    }
}

internal fun getViewModelFrom(fragment: HomeFragment): HomeViewModel = fragment.viewModel

internal fun getBindingFrom(fragment: HomeFragment): FragmentHomeBinding? = fragment.binding

internal fun getGoogleMap(fragment: HomeFragment): MapApi? = fragment.googleMap

internal fun canRefreshMapFrom(fragment: HomeFragment): Boolean = fragment.canRefreshMap

internal fun setCanRefreshMap(fragment: HomeFragment, canRefresh: Boolean) = fragment.setCanRefreshMap(canRefresh)

internal fun getConnectivityDialog(fragment: HomeFragment): Dialog? = fragment.connectivityDialog

internal fun setConnectivityDialog(fragment: HomeFragment, dialog: Dialog) {
    fragment.connectivityDialog = dialog
}

internal fun getLocationDialog(fragment: HomeFragment): Dialog? = fragment.locationDialog

internal fun setLocationDialog(fragment: HomeFragment, dialog: Dialog) {
    fragment.locationDialog = dialog
}

internal fun navigateToPromotionFragmentCallback(fragment: HomeFragment) {
    fragment.findNavController().navigate(HomeFragmentDirections.actionToPromotionFragment())
}
