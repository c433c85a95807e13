package me.com.mitario.ui.helpcenter

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import colors.ColorResolver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HelpCenterFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapmodel.HeatMapOptions
import mapmodel.Marker
import mapmodel.Polyline
import maps.MapApi
import maps.MapFragmentHost
import maps.OnMapReadyCallback
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView.OnToolBarViewClickListener
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.EstimatedFare
import me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse
import me.com.mitario.data.datasource.remote.model.response.helpcenter.Items
import me.com.mitario.data.datasource.remote.model.response.helpcenter.LastRide
import me.com.mitario.data.datasource.remote.model.response.helpcenter.SupportInboxResponse
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.ui.helpcenter.adapter.HelpCenterMainListAdapter
import me.com.mitario.utils.GeoUtils
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.Utils
import me.com.mitario.utils.string.StringUtils
import me.com.mitario.utils.view.setClickHandler
import me.com.mitario.utils.view.setHiddenOrInvisible
import me.com.mitario.utils.view.show
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Help center screen. It shows the main_screen list, a previous ride or order section with a
 * static map, and counts unread support inbox entries.
 */
@AndroidEntryPoint
class HelpCenterFragment : HelpCenterHiltFragment<HelpCenterFragmentBinding>(R.layout.help_center_fragment), OnMapReadyCallback, OnToolBarViewClickListener {

    lateinit var mAdapter: HelpCenterMainListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var mXMapFragment: MapFragmentHost
    private lateinit var mMap: MapApi
    var helpCenterResponse: HelpCenterResponse? = null
    private var pickupMarker: Marker? = null
    private var dropoffMarker: Marker? = null
    private var routeLine: Polyline? = null
    private var routeOptions: HeatMapOptions? = null
    private val viewModel: HelpCenterViewModel by viewModels()
    private var unreadCount: Int = 0
    private val navController by lazy { findNavController() }

    @Inject
    lateinit var parserUtil: ParserUtil

    /**
     * Both formatters are per-fragment fields, and SimpleDateFormat is not thread-safe, so keep
     * formatDate calls on a single thread.
     */
    private val displayDateFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
    private val apiDateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())

    @Inject
    lateinit var currencyRules: MoneyFormatter

    @Inject
    lateinit var translationManager: TranslationHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HelpCenterFragmentBinding = HelpCenterFragmentBinding.inflate(inflater, container, false)

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initViews() {
        getHelpCenterFromRemote()
    }

    override fun setupListeners() {
        setListeners()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun observeViewModel() {
        viewModel.supportInboxResult.observe(viewLifecycleOwner) { result: Result<SupportInboxResponse> ->
            handleSupportInboxResult(result)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun handleSupportInboxResult(result: Result<SupportInboxResponse>) {
        when (result) {
            is Result.Loading -> { }

            is Result.Success -> {
                val mDriverId = DriverSessionState.driverSessionResponse?.driverId.toString()

                CoroutineScope(Dispatchers.IO).launch {
                    val inbox = result.data
                    // Each fetch counts its unread entries afresh.
                    var unread = 0

                    // A null inbox, null item list or item without an id inserts nothing and
                    // counts nothing.
                    inbox?.inboxItems?.forEach { inboxItem ->
                        inboxItem.id?.let { id ->
                            val unreadInboxCount = viewModel.getUnreadSupportInboxCount(id)
                            // An entry is counted only when getUnreadSupportInboxCount
                            // returned zero or less for its id; the flag is stored with the entity
                            // as given.
                            val isUserAlreadyRead = unreadInboxCount > 0
                            val dbInbox = SupportInboxEntity.createDBForSupportInbox(inboxItem, id, isUserAlreadyRead, mDriverId)
                            viewModel.insertSupportInbox(dbInbox)
                            if (!isUserAlreadyRead)
                                unread++
                        }
                    }

                    // The badge is set once the entries are counted.
                    withContext(Dispatchers.Main) {
                        unreadCount = unread
                        // mAdapter is only created in populateUi, so this guard skips the update when
                        // no Success has been rendered yet.
                        if (::mAdapter.isInitialized) {
                            mAdapter.setFilterType(unreadCount)
                        }
                    }
                }
            }

            is Result.Failure -> {
                ToastUtils.showShortToast(requireContext(), result.message)
            }

            is Result.Empty -> {}

        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getHelpCenterFromRemote() {
        startShimmer()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and is cancelled
            // when the view is destroyed, so every Success emission rebuilds the list and calls
            // fetchSupportInbox again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getHelpCenter().collect { result ->
                    when (result) {
                        is Result.Loading -> {
                        }

                        is Result.Success -> {
                            stopShimmerAndHide()
                            helpCenterResponse = result.data
                            populateUi(result.data)
                            viewModel.getSupportInbox()
                        }

                        is Result.Failure -> {
                            stopShimmerAndHide()
                            // A null or empty server message falls back to the generic server
                            // error string.
                            if(result.message == null || result.message.isEmpty()) {
                                val message = resources.getString(R.string.generic_server_error)
                                ToastUtils.showLongToast(requireContext(), message)
                            } else {
                                ToastUtils.showLongToast(requireContext(), result.message)
                            }
                        }

                        is Result.Empty -> {}

                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun populateUi(response: HelpCenterResponse?) {
        // The FAQ subtitle and the list entries both come from the first main_screen item.
        binding?.faqSubtitle?.text = findMainScreenItem(response?.listItems)?.localeAwareTitle()
        var shouldRenderMap = false
        val context = requireContext()
        // Ride and order entries are reached through the previous ride section instead of the list
        val mainScreenItems = findMainScreenItem(response?.listItems)?.listItems?.filter { item ->
            !item?.type.equals(RIDE_TYPE) &&
                    !item?.type.equals(ORDER_TYPE)
        }

        val lastRideId = response?.lastRide?.id

        // A new adapter is built on every Success with the current unreadCount. Later inbox
        // results update it through setFilterType.
        mAdapter = HelpCenterMainListAdapter(context, this, mainScreenItems, lastRideId, unreadCount)
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.recyclerView?.adapter = mAdapter

        val lastRide = response?.lastRide
        if (response != null && lastRide != null) {
            binding?.contentLayout?.show()
            if(lastRide.isOrder) {
                binding?.contactSubtitle?.text = translationManager.translate("report_issue_with_order")
                binding?.emailText?.text = translationManager.translate("report_issue_with_previous_order")
            } else {
                binding?.contactSubtitle?.text = translationManager.translate("report_an_issue_with_ride")
                binding?.emailText?.text = translationManager.translate("report_an_issue_with_previous_ride")
            }
            bindPreviousRide(lastRide)
            // A null callSupportEnabled leaves the call button's visibility as it is.
            response.callSupportEnabled?.let {
                if (it) {
                    binding?.titleText?.visibility = View.VISIBLE
                } else {
                    binding?.titleText?.visibility = View.GONE
                }
            }
            val lastLocation = DriverSessionState.lastLocation
            lastLocation?.let { location ->
                showMap(location.latitude, location.longitude)
                shouldRenderMap = true
            }
        }

        // The previous ride section is hidden unless a last ride exists and DriverSessionState has
        // a last location. A ride with no known location still hides it.
        if (!shouldRenderMap) {
            binding?.contentLayout?.setHiddenOrInvisible(true)
            binding?.divider2?.setHiddenOrInvisible(true)
        }
    }

    private fun bindPreviousRide(ride: LastRide?) {
        val bind = binding ?: return
        bind.contentLayout.show()
        bind.divider2.show()
        bind.chatText.text = formatDate(ride?.createdAt)
        bind.phoneText.text = String.format("%s %s", currencyRules.getCurrencySymbol(), ride?.payment?.amountDue.toString())
        val address = ride?.lineAddress
        bind.contactTitle.text = address?.pickup?.lineOne

        // When the ride has no destination line, the passenger_guided_me text is shown instead.
        bind.faqTitle.text = address?.destination?.lineOne ?: getString(R.string.passenger_guided_me)
    }

    /**
     * The input must match DATE_PATTERN. A null or non-matching string throws inside parse, and
     * the caller gets an empty string instead.
     */
    private fun formatDate(dateString: String?): String = try {
        displayDateFormat.format(apiDateFormat.parse(dateString))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    private fun setListeners() {
        binding?.toolbar?.setOnToolBarViewClickListener(this)
        binding?.contactSubtitle?.setClickHandler {
            var matchingItems: List<Items?>? = null
            val mainScreenItem = findMainScreenItem(helpCenterResponse?.listItems)
            if (helpCenterResponse?.lastRide?.isOrder==true) {
                matchingItems = mainScreenItem?.listItems?.filter { item ->
                    item?.type.equals(ORDER_TYPE)
                }
            } else {
                matchingItems = mainScreenItem?.listItems?.filter { item ->
                    item?.type.equals(RIDE_TYPE)
                }
            }
            // Navigation happens only when exactly one list entry matches the ride or order type;
            // zero or several matches ignore the tap.
            if (matchingItems?.size == 1) {
                matchingItems[0]?.let {
                    AnalyticsTracker.getInstance()?.cleverTapAction183()
                    AnalyticsTracker.getInstance()?.cleverTapAction199()
                    navController.navigate(
                        HelpCenterFragmentDirections.actionToReportIssueFragment(
                            it,
                            // opened from a ride's details (HelpCenterActivity), the report is about that ride
                            arguments?.getString("id") ?: helpCenterResponse?.lastRide?.id,
                            helpCenterResponse?.lastRide?.isOrder ?: false
                        )
                    )
                }
            }
        }

        binding?.emailText?.setClickHandler {
            AnalyticsTracker.getInstance()?.cleverTapAction194()
            navController.navigate(HelpCenterFragmentDirections.actionToRideHistoryFragment())
        }

        binding?.titleText?.setClickHandler {
            AnalyticsTracker.getInstance()?.cleverTapAction037()
            callSupport()
        }
    }


    private fun startShimmer() {
        binding?.shimmerLayout?.startShimmer()
    }

    private fun stopShimmerAndHide() {
        binding?.shimmerLayout?.stopShimmer()
        binding?.shimmerLayout?.setHiddenOrInvisible(true)
    }

    private fun showMap(lat: Double, lng: Double) {
        // Each call creates a new map host and replaces whatever is in mapContainer; getMapAsync
        // is requested on the new host.
        mXMapFragment = MapFragmentHost.create(
            context = requireContext(),
            latitude = lat,
            longitude = lng,
            zoom = 14f,
            mapStyling = false
        )

        childFragmentManager.beginTransaction()
            .replace(R.id.mapContainer, mXMapFragment.fragment)
            .commit()
        mXMapFragment.getMapAsync(this)
    }

    /**
     * Gesture settings, the route and the markers wait for onLoaded, which reads
     * helpCenterResponse. That field is set before populateUi calls showMap.
     */
    override fun onMapReady(map: MapApi) {
        mMap = map
        mMap.setOnLoadedListener(object :
            MapApi.OnLoadedListener {
            override fun onLoaded() {
                mMap.setRotateGesturesEnabled(false)
                mMap.setIndoorEnabled(false)
                mMap.setScrollGesturesEnabled(false)
                mMap.setTrafficEnabled(false)
                drawRoute(helpCenterResponse?.lastRide?.estimatedFare?.routeCoordinates)

                updateMapMarkers()
            }
        })
        mMap.setBuildingsEnabled(false)
    }

    private fun addPickupMarker(pickupGeoHash: String) {
        // An unparseable geohash adds no marker and keeps any existing one.
        val latLng = GeoUtils.parseGeoHashOrNull(pickupGeoHash) ?: return
        if (pickupMarker != null) {
            pickupMarker?.position = latLng
        } else {
            pickupMarker = mMap.addMarker(
                mMap.getMapSettings().position(latLng)
                    .icon(Utils.loadScaledDrawable(requireContext(),"ic_map_pickup", 40, 40))
            )
        }
    }

    private fun addDropoffMarker(dropoffGeoHash: String) {
        val latLng = GeoUtils.parseGeoHashOrNull(dropoffGeoHash) ?: return
        if (dropoffMarker != null) {
            dropoffMarker?.position = latLng
        } else {
            dropoffMarker = mMap.addMarker(
                mMap.getMapSettings().position(latLng)
                    .icon(Utils.loadScaledDrawable(requireContext(),"ic_map_dropoff", 40, 40))
            )
        }
    }

    /**
     * Markers are removed and nulled first, so the add methods always create fresh markers here
     * rather than moving old ones.
     */
    private fun updateMapMarkers() {
        pickupMarker?.remove()
        dropoffMarker?.remove()
        pickupMarker = null
        dropoffMarker = null

        helpCenterResponse?.lastRide?.let { lastRide ->
            lastRide.address?.geohash?.let { addPickupMarker(it) }
            // A dropoff marker is added only when the destination geohash passes
            // StringUtils.isValid. The pickup marker has no such check.
            if (hasValidDestination())
                lastRide.destination?.geohash?.let { addDropoffMarker(it) }
        }

        fitMapToMarkers()
    }

    private fun fitMapToMarkers() {
        try {
            val bounds = mMap.getCameraState()

            pickupMarker?.let { bounds.include(it.position) }
            dropoffMarker?.let { bounds.include(it.position) }

            // With exactly one marker, the camera animates to it at zoom 14. With both or neither,
            // the collected bounds go to setMapType with 50. Any exception is printed and ignored.
            if (pickupMarker != null && dropoffMarker == null) {
                mMap.animateCamera(pickupMarker!!.position, 14f)
            }else if (dropoffMarker != null && pickupMarker == null) {
                mMap.animateCamera(dropoffMarker!!.position, 14f)
            } else {
                mMap.stopUpdates()
                mMap.setMapType(bounds, 50)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun drawRoute(coordinates: List<EstimatedFare.RouteCoordinate?>?) {
        // A null or empty list returns early and leaves any earlier route on the map. Points
        // missing a latitude or longitude are skipped.
        if (coordinates.isNullOrEmpty()) return

        val options = mMap.getUiSettings()
        coordinates.forEach { coords ->
            coords?.latitude?.let { lat ->
                coords.longitude?.let { lng ->
                    options.add(lat.toDouble(), lng.toDouble())
                }
            }
        }

        routeOptions = options
        // The old polyline is removed before adding the new one, so repeated loads do not stack
        // routes.
        routeLine?.remove()
        routeLine = null

        val color = ColorResolver.resolveColor(requireContext(), R.color.defaultPurpleColor)
        routeLine = mMap.addPolyline(mMap.getProjection().width(ROUTE_STROKE_WIDTH).addAll(options).geodesic(true).color(color))
    }

    private fun hasValidDestination(): Boolean {
        val destination = helpCenterResponse?.lastRide?.destination

        if (destination == null) return false

        return StringUtils.isValid(destination.geohash)
    }

    private fun findMainScreenItem(listItems: List<Items?>?): Items? {
        // Only the first item of type main_screen is used. Items with a null type never match, and
        // a null list gives null.
        val mainScreenItemData: java.util.ArrayList<Items?>? = listItems?.filterTo(java.util.ArrayList()) { it?.type.equals(MAIN_SCREEN_TYPE) }

        val mainScreenItem: Items? = if (!mainScreenItemData.isNullOrEmpty()) {
            mainScreenItemData[0]
        } else {
            null
        }
        return mainScreenItem
    }

    @SuppressLint("MissingPermission")
    private fun callSupport() {
        // With no area or no help center number, the tap does nothing.
        DriverSessionState.area?.driverHelpCenterNumber?.let { PhoneDialer.dialNumber(requireActivity(), it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.getInstance()?.cleverTapAction095()
        AnalyticsTracker.getInstance()?.cleverTapAction110()
    }

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    companion object {
        private const val ROUTE_STROKE_WIDTH = 5f
        private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
        private const val ORDER_TYPE = "order"
        private const val RIDE_TYPE = "ride"
        private const val MAIN_SCREEN_TYPE = "main_screen"

        fun newInstance() = HelpCenterFragment()
    }
}
