/*
 * Hosts the driver app's navigation graph and side drawer, and turns incoming intents into
 * navigation. onCreate builds the graph with a start screen chosen from a stored login flag. On a
 * fresh launch only, handleIntent then reads actions and extras (ride accept, cancel, completion,
 * deep links, mock location) and routes them through showRideOffer and the nav controller. The
 * drawer menu is built from codes filtered by the session's area settings, and each code indexes
 * parallel fragment-id, label and icon arrays. Collectors on lifecycleScope fill the drawer header
 * from driver properties and show an update dialog when a newer version is reported, and companion
 * factories build the intents this activity consumes.
 */
package me.com.mitario.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import io.embrace.android.embracesdk.annotation.StartupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.domain.manager.IntentEvent
import me.com.mitario.domain.manager.MessageManager
import me.com.mitario.domain.manager.NotificationEvent
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.manager.RideAcceptRejectManager
import me.com.mitario.domain.model.profile.DriverBadge
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.wallet.WalletFragment
import me.com.mitario.utils.isArabicLocale
import me.com.mitario.utils.LocalizationKeys
import me.com.mitario.utils.LogoutUtil
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.Utils
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.view.DialogUtils
import me.com.mitario.utils.view.ViewStyler
import app.analytics.AnalyticsTracker
import app.databinding.ActivityMainBinding
import java.util.Locale
import javax.inject.Inject

@StartupActivity
class MainActivity : MainActivityBase() {

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var drawerLayout: DrawerLayout
    private lateinit var binding: ActivityMainBinding

    lateinit var driverIv: CircularImageView
    lateinit var driverNameTv: AppCompatTextView
    lateinit var carNameTv: AppCompatTextView
    lateinit var carPlateTv: AppCompatTextView
    lateinit var driverBadgeTv: AppCompatTextView
    lateinit var editProfileTv: AppCompatTextView
    lateinit var driverRatingTv: AppCompatTextView

    @Inject
    lateinit var messageManager: MessageManager

    @Inject
    lateinit var logoutUtil: LogoutUtil

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var rideAcceptRejectManager: RideAcceptRejectManager

    @Inject
    lateinit var dbManager: DBManager

    @Inject
    lateinit var driverManager: DriverManager

    @Inject
    lateinit var positionManager: PositionManager

    /**
     * Rebuilt by setupNavigationView from the codes in menuItemCodes whose isMenuItemVisible is
     * true. They keep menuItemCodes order, which also becomes the drawer order.
     */
    private var selectedMenuCodes: MutableList<Int> = ArrayList()

    // Menu codes; each code indexes menuFragmentIds, menu_labels and menu_icons
    private val menuItemCodes = intArrayOf(1, 10, 2, 3, 5, 6, 7, 8, 9, 12, 13, 14, 15, 16, 18)
    /**
     * Indexed by menu code, not by position in menuItemCodes: code 10 reads entry 10,
     * STCPayEnterMobileFragment, and code 18 reads entry 18, loginFragment. The fragment id
     * becomes the menu item id, so drawer navigation and findItem(R.id.loginFragment) depend on
     * this alignment.
     */
    private val menuFragmentIds = intArrayOf(
        R.id.profileFragment,
        R.id.dashboardFragment,
        R.id.messagesFragment,
        R.id.rideHistoryFragment,
        R.id.slideshowFragment,
        R.id.promotionFragment,
        R.id.walletFragment,
        R.id.eWalletInfoFragment,
        R.id.slideshowFragment,
        R.id.walletTopUpFragment,
        R.id.STCPayEnterMobileFragment,
        R.id.bulletinBoardFragment,
        R.id.pointOfSaleFragment,
        R.id.slideshowFragment,
        R.id.helpCenterFragment,
        R.id.referDriverFragment,
        R.id.settingsFragment,
        R.id.slideshowFragment,
        R.id.loginFragment
    )

    /**
     * Supplies the translations, profile configuration, driver properties and version checks that
     * this activity requests and collects.
     */
    private val mainViewModel: MainViewModel by viewModels()

    // The driver photo is loaded once per activity instance
    private var photoUpdatePending = true

    // Shared Flow for Intent Events
    private val _intentEvents = MutableSharedFlow<IntentEvent>()
    /**
     * Receives deep-link intents whose scheme is example.driver. With no replay and no buffer,
     * emit waits for current collectors, and the event is lost if nothing is collecting.
     */
    val intentEventsFlow: SharedFlow<IntentEvent> = _intentEvents

    // Shared Flow for Error Notifications
    private val _errorEvents = MutableSharedFlow<NotificationEvent>()
    /**
     * Carries the flag from intents built by createIntent(context, true); it drops events the same
     * way intentEventsFlow does when there are no collectors.
     */
    val errorEventsFlow: SharedFlow<NotificationEvent> = _errorEvents

    var navigationEnabled = true

    /* ================================================================
     * Lifecycle
     * ================================================================ */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is the same controller the nav host owns, so the graph that setupNavGraph assigns
        // applies to it.
        navController = findNavController(R.id.nav_host_fragment_content_main)

        // The graph must exist before handleIntent runs, because handleIntent navigates by
        // destination id.
        setupNavGraph()
        // After recreation the activity still holds the intent that was already handled, so it is
        // skipped to avoid repeating accepts, navigation or dialogs.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        setupDrawerHeader()
        loadInitialData()
        startForceUpdateCheck()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later intents delivered to a running instance go through the same handler, with no
        // savedInstanceState guard.
        handleIntent(intent)
    }

    /* ================================================================
     * Navigation & Intent Handling
     * ================================================================ */

    private fun handleIntent(intent: Intent?) {
        // The checks below are independent, not exclusive: one intent can match several of them,
        // and each match acts in turn in this order.
        if (intent == null) return
        intent.action?.let {
            // Runs on a new Main scope that is not tied to the activity lifecycle. After
            // acceptRide returns, showRideOffer() with no data opens home if it isn't in the nav
            // host.
            if (intent.action == "me.com.mitario.action.ACCEPT") {
                CoroutineScope(Dispatchers.Main).launch {
                    rideAcceptRejectManager.acceptRide(this@MainActivity)
                    showRideOffer()
                }
            }
        }
        if (intent.hasExtra("me.com.mitario.action.Ride_Extra")) {
            handleRideExtra(intent)
        }

        if (intent.hasExtra("me.com.mitario.extra.RIDE_CANCELLED")) {
            // A cancelled ride clears the current ride and re-enables the driver session before
            // going home.
            DriverSessionState.currentRide = null
            DriverSessionState.enabled = true
            navigateHomeAfterCancel()
        }

        // Completion is matched on the intent action, unlike the cancel cases, which are matched
        // on extras.
        when (intent.action) {
            "me.com.mitario.extra.RIDE_COMPLETED" -> navigateHomeAfterCompleted()
        }

        // Forwarded-dispatch cancellation goes home and shows the cancel dialog, but unlike
        // RIDE_CANCELLED it leaves DriverSessionState as it is.
        if (intent.hasExtra("me.com.mitario.extra.FWD_DISPATCH_RIDE_CANCELLED")) {
            navigateHomeAfterCancel()
        }
        if (intent.scheme == "example.driver") {
            CoroutineScope(Dispatchers.Main).launch {
                _intentEvents.emit(IntentEvent.OnNewIntent(intent))
            }
        }

        // Only a boolean extra set to true emits the error notification, as createIntent(context,
        // true) produces.
        if (intent.hasExtra("me.com.mitario.action.Notification") && intent.getBooleanExtra(
                "me.com.mitario.action.Notification",
                false
            )
        ) {
            emitErrorNotification()
        }

        // Promotions open only when the session holds a non-null session token.
        if (intent.hasExtra("promotion") &&
            DriverSessionState.driverSessionResponse?.sessionToken != null
        ) {
            navController.navigate(R.id.promotionFragment)
        }

        // Does not navigate; it only stores show_wallet = true in shared preferences.
        if (intent.hasExtra("key") && intent.getStringExtra("key") == "stc_pay") {
            sharedPrefs.putValue("show_wallet", true)
        }

        // Comparing extras.get with true matches only a Boolean true; a string "true" would not
        // match.
        if (intent.hasExtra(MOCK_LOCATION_ENABLED) &&
            intent.extras?.get(MOCK_LOCATION_ENABLED) == true
        ) {
            resetToLoginScreen()
        }
    }

    private fun handleRideExtra(intent: Intent) {
        // A missing or null parcel is ignored without tracking or showing anything.
        val rideOfferData: RideOfferData? = intent.getParcelableExtra("me.com.mitario.action.Ride_Extra")
        if (rideOfferData != null) {
            AnalyticsTracker.getInstance()?.trackRideOffer003(rideOfferData)
            showRideOffer(rideOfferData)
        }
    }

    /**
     * If home isn't in the nav host, showRideOffer navigates there and returns true. If it returns
     * false, home is navigated to again with popUpTo(home, inclusive), which removes the existing
     * home and everything above it, leaving one fresh home on top. In both cases the
     * passenger-cancelled dialog follows.
     */
    private fun navigateHomeAfterCancel() {
        if (!showRideOffer()) {
            navController.navigate(
                R.id.homeFragment,
                null,
                NavOptions.Builder()
                    .setPopUpTo(R.id.homeFragment, true)
                    .build()
            )
        }
        showPassengerCancelDialog()
    }

    private fun navigateHomeAfterCompleted() {
        // Completion re-enables the session but leaves currentRide as it is and shows no dialog.
        DriverSessionState.enabled = true
        if (!showRideOffer()) {
            navController.navigate(
                R.id.homeFragment,
                null,
                NavOptions.Builder()
                    .setPopUpTo(R.id.homeFragment, true)
                    .build()
            )
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, and both of its listeners are empty,
     * so closing it triggers no follow-up action.
     */
    private fun showPassengerCancelDialog() {
        var track = AnalyticsTracker.getInstance()
        track?.cleverTapAction251()

        val title = getString(R.string.title_canceled_by_passenger)
        val message = getString(R.string.message_canceled_by_passenger)
        val alertDialog = AlertDialogHelper(this, title, message, false, false)
        alertDialog.setCancelable(false)
        val ok = getString(R.string.ok)
        alertDialog.setNeutralButton(ok) {}
        alertDialog.setCloseListener {}
        alertDialog.build().show()
    }

    /**
     * Returns true when it navigated to home itself and false when a HomeFragment already exists.
     * With data, a missing home receives the offer in the navigation bundle, and an existing home
     * gets it through handleRideOffer. Without data, a missing home is opened and an existing one
     * is left alone. Callers treat false as the signal to navigate home themselves.
     */
    private fun showRideOffer(data: RideOfferData? = null): Boolean {
        val homeFragment = findHomeFragment()

        if (data == null) {
            return if (homeFragment == null) {
                navController.navigate(R.id.homeFragment)
                true
            } else {
                false
            }
        }

        // The bundle key is RideOfferData's fully qualified class name, so the receiving side must
        // read the argument under that same key.
        return if (homeFragment == null) {
            val bundle = bundleOf(
                RideOfferData::class.java.name to data
            )
            navController.navigate(
                R.id.homeFragment,
                bundle
            )
            true
        } else {
            homeFragment.handleRideOffer(data)
            false
        }
    }

    /**
     * Searches the nav host's attached child fragments rather than the back stack. lastOrNull
     * returns the most recently added HomeFragment if there are several, and null if none is
     * attached.
     */
    private fun findHomeFragment(): HomeFragment? {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        return navHost?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.lastOrNull()
    }

    /* ================================================================
     * Drawer & UI Setup
     * ================================================================ */

    private fun setupNavGraph() {
        // Inflates the graph and sets its start destination before assigning it, because the start
        // destination decides the first screen shown.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                    as NavHostFragment

        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.main_maps_ride_navigation)

        // The stored flag picks the first screen: onboardFragment when true, loginFragment
        // otherwise. resetToLoginScreen makes the same choice. The cast assumes the stored value
        // is a Boolean.
        val loginWithOtpEnabled =
            sharedPrefs.getValue("enable_login_with_otp_phase1", false) as Boolean

        graph.setStartDestination(
            if (loginWithOtpEnabled) R.id.onboardFragment
            else R.id.loginFragment
        )

        navController.graph = graph
    }

    fun setupDrawerHeader() {
        // setDrawerLocked may already have assigned drawerLayout from the same binding;
        // reassigning it here is harmless.
        drawerLayout = binding.drawerLayout
        val navView = binding.navView
        val headerView = navView.inflateHeader(R.layout.nav_header_main)
        val view = navView.getChildAt(0)

        navView.setHeaderTopMargin(view)

        // Disable drawer swipe
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Drawer header views
        driverIv = headerView.findViewById(R.id.driverIv)
        driverNameTv = headerView.findViewById(R.id.driverNameTv)
        carNameTv = headerView.findViewById(R.id.carNameTv)
        carPlateTv = headerView.findViewById(R.id.carNumberTv)
        driverBadgeTv = headerView.findViewById(R.id.badge)
        editProfileTv = headerView.findViewById(R.id.edit_profile)
        driverRatingTv = headerView.findViewById(R.id.driverRatingTv)
        editProfileTv.text = " ${getString(R.string.edit_profile)}"

        // The menu is filled first, then setupWithNavController makes a tap navigate to the
        // destination whose id equals the item id.
        setupNavigationView(navView)
        navView.setupWithNavController(navController)
        addDrawerListener(drawerLayout)

        DriverSessionState.driverSessionResponse?.lastHeatMapUpdateTime = 0
        // The header's views are filled from the driver's properties.
        attachObservers()
    }

    private fun setupNavigationView(navigationView: NavigationView) {
        // Clearing first keeps repeated calls from adding codes twice.
        selectedMenuCodes.clear()

        // isMenuItemVisible returns Boolean?, so a null setting, such as a missing area or field,
        // counts as hidden through the == true check.
        menuItemCodes.forEach { itemCode ->
            if (isMenuItemVisible(itemCode) == true) {
                selectedMenuCodes.add(itemCode)
            }
        }
        populateMenu(navigationView)

        navigationView.setOnClickListener {
            ToastUtils.showShortToast(this@MainActivity, "NavView Clicked. ")
        }

        // Opens updateProfileFragment and closes the drawer, tracking the tap first.
        editProfileTv.setOnClickListener {
            AnalyticsTracker.getInstance()?.cleverTapAction265()
            navController.navigate(R.id.updateProfileFragment)
            drawerLayout.closeDrawer(GravityCompat.START)
        }

        navigationView.setNavigationItemSelectedListener { menuItem ->
            ToastUtils.showShortToast(this@MainActivity, "${menuItem.itemId}")
            true
        }
    }

    /**
     * Each code is decided from DriverSessionState at call time, so the menu reflects the area
     * loaded when setupNavigationView runs. Codes with no branch, such as 2, 3, 12, 16 and 18, are
     * always shown, and 13 and 17 are always hidden.
     */
    private fun isMenuItemVisible(menuItem: Int): Boolean? {
        return when (menuItem) {
            1 -> DriverSessionState.area?.driverKPIsSettings?.showMyDashboard
            17 -> false
            5 -> DriverSessionState.area?.driverPromotionsEnabled
            6 -> {
                // Requires the area's wallet flag and a billing type other than "days" in any
                // case. A null billing type passes, because a null String's equals returns false
                // here.
                val accountType = DriverSessionState.driverSessionResponse?.billing?.type
                val account = DriverSessionState.area?.rideWalletEnabled == true &&
                        !accountType.equals("days", ignoreCase = true)

                account
            }

            // Covers non-SA areas only. With eWalletConfigEnable true and the acronym "sa", iso
            // becomes "SA" and the item hides; code 10 is the SA counterpart.
            7 -> {
                val area = DriverSessionState.area
                val country = area?.country

                val iso = country?.acronym?.uppercase(Locale.ROOT)

                area?.eWalletConfigEnable == true &&
                        iso != null &&
                        iso != "SA"
            }

            8 -> DriverSessionState.area?.creditCardRequestEnabled
            // Shown only when remote config stc_pay_enable, the area's e-wallet flag and an SA
            // country all hold; the run block only scopes the locals.
            10 -> {
                run {
                    val area = DriverSessionState.area
                    val country = area?.country

                    RemoteConfigProvider.getBoolean("stc_pay_enable") &&
                            area?.eWalletConfigEnable == true &&
                            country != null &&
                            country.acronym.uppercase(Locale.ROOT) == "SA"
                }
            }

            // Code 9 uses the same wallet flag as code 6 but ignores the billing type.
            9 -> DriverSessionState.area?.rideWalletEnabled
            13 -> false
            14 -> DriverSessionState.area?.helpCenterEnabled
            15 -> DriverSessionState.area?.driverReferralConfigs?.isDriverReferralEnabled
            else -> true
        }
    }

    private fun addDrawerListener(drawer: DrawerLayout) {
        drawer.addDrawerListener(DrawerListener())
    }

    /**
     * Labels and icons come from resource arrays indexed by menu code, so both arrays must stay
     * aligned with menuFragmentIds. Two labels are replaced with translated text, matched by
     * comparing them against their resource strings.
     */
    private fun populateMenu(navigationView: NavigationView) {
        val menu = navigationView.menu
        menu.clear()
        // Read right after clear, so the value is 0 and every item gets the same order. The menu
        // then keeps insertion order, which is selectedMenuCodes order.
        val order: Int = menu.size()
        val menuNames = resources.getStringArray(R.array.menu_labels)
        var i: Int = 0
        for (title in menuNames) {
            if (title == getString(R.string.menu_e_wallet_info)) {
                menuNames[i] =
                    translationManager.translate(LocalizationKeys.eWalletInfoKey)
            }
            if (title == getString(R.string.menu_pos)) {
                menuNames[i] =
                    translationManager.translate(LocalizationKeys.pointOfSaleKey)
            }
            i++
        }

        val menuIcons = resources.obtainTypedArray(R.array.menu_icons)

        for(code in selectedMenuCodes) {
            // Each item goes in group 1 with the fragment id as its item id. For example, code 7
            // adds R.id.eWalletInfoFragment with label 7 and icon 7.
            val item = menu.add(1, menuFragmentIds[code], order, menuNames[code])
            item.setIcon(menuIcons.getDrawable(code))
        }
        // The TypedArray must be recycled once the icons have been read.
        menuIcons.recycle()

        // Returning true from a MenuItem click listener consumes the tap, so the nav controller
        // does not navigate to loginFragment directly and resetToLoginScreen does the logout
        // instead. Code 18 has no visibility rule, so this item always exists.
        menu.findItem(R.id.loginFragment).setOnMenuItemClickListener {
            AnalyticsTracker.getInstance()?.cleverTapActionWithAdjust001()
            resetToLoginScreen()
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
    }

    /* ================================================================
     * Data & Observation
     * ================================================================ */

    private fun loadInitialData() {
        // Both requests go through MainViewModel; their results are not read in this method.
        mainViewModel.fetchTranslation()
        mainViewModel.getProfileConfiguration()
    }

    /**
     * Observes the driver properties and fills the drawer header with them.
     */
    fun attachObservers() {
        // With CREATED, collection runs from onCreate until destruction, including while the
        // activity is stopped. Each call launches another collector, so each setupDrawerHeader
        // call adds one.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                mainViewModel.getDriverProperties().collect { result ->
                    if (result is Result.Success) {
                        result.data?.run {
                            photo?.let { url ->
                                if (photoUpdatePending) {
                                    loadDriverPhoto(driverIv, url)
                                    photoUpdatePending = false
                                }
                            }

                            driverNameTv.text = name
                            // A null car gives "Car Type: " with an empty model and an empty
                            // plate.
                            carNameTv.text = "$CAR_TYPE_PREFIX${car?.model ?: ""}"
                            carPlateTv.text = car?.licensePlate ?: ""
                            driverRatingTv?.text = ratingAverage.toString()
                            // DriverManager receives the latest driver object on every successful
                            // emission.
                            driverManager.driver = result.data

                            // The badge text is the translated tier with two leading spaces. The
                            // icon sits left of the text in non-Arabic locales and right of it in
                            // Arabic. Tiers are matched case-insensitively against DriverBadge
                            // values, and an unknown or null tier hides the badge.
                            tier?.let {
                                driverBadgeTv.text = "  ${translationManager.translate(it)}"
                                when {
                                    it.equals(DriverBadge.Gold.value, ignoreCase = true) -> {
                                        if (!isArabicLocale()) {
                                            driverBadgeTv.setCompoundDrawablesWithIntrinsicBounds(
                                                R.drawable.gold_badge, 0, 0, 0
                                            )
                                        } else {
                                            driverBadgeTv.setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0, R.drawable.gold_badge, 0
                                            )
                                        }
                                        driverBadgeTv.setTextColor(
                                            ContextCompat.getColor(
                                                this@MainActivity,
                                                R.color.golden
                                            )
                                        )
                                        driverBadgeTv.visibility = View.VISIBLE
                                    }

                                    it.equals(DriverBadge.Bronze.value, ignoreCase = true) -> {
                                        if (!isArabicLocale()) {
                                            driverBadgeTv.setCompoundDrawablesWithIntrinsicBounds(
                                                R.drawable.bronze_badge, 0, 0, 0
                                            )
                                        } else {
                                            driverBadgeTv.setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0, R.drawable.bronze_badge, 0
                                            )
                                        }
                                        driverBadgeTv.setTextColor(
                                            ContextCompat.getColor(
                                                this@MainActivity,
                                                R.color.bronze
                                            )
                                        )
                                        driverBadgeTv.visibility = View.VISIBLE
                                    }

                                    it.equals(DriverBadge.Silver.value, ignoreCase = true) -> {
                                        if (!isArabicLocale()) {
                                            driverBadgeTv.setCompoundDrawablesWithIntrinsicBounds(
                                                R.drawable.silver_badge, 0, 0, 0
                                            )
                                        } else {
                                            driverBadgeTv.setCompoundDrawablesWithIntrinsicBounds(
                                                0, 0, R.drawable.silver_badge, 0
                                            )
                                        }
                                        driverBadgeTv.setTextColor(
                                            ContextCompat.getColor(
                                                this@MainActivity,
                                                R.color.silver
                                            )
                                        )
                                        driverBadgeTv.visibility = View.VISIBLE
                                    }

                                    else -> driverBadgeTv.visibility = View.GONE
                                }
                            } ?: run {
                                driverBadgeTv.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty URL shows the placeholder without calling Picasso. Otherwise a timestamp parameter
     * makes every request URL distinct, so a cached copy isn't reused: "p.jpg" becomes
     * "p.jpg?fetch_updated_photo=<millis>", and "p.jpg?s=1" gets "&" as the separator.
     */
    private fun loadDriverPhoto(view: ImageView, url: String) {
        if (url.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user_placeholder))
            return
        }

        // The corner radius of 100dp is larger than the 72dp image it is applied to.
        val scaleType =
            RoundedTransformationBuilder()
                .cornerRadiusDp(100f)
                .oval(false)
                .build()

        view.invalidate()
        val updatedUrl = "$url${if (url.contains('?')) "&" else "?"}fetch_updated_photo=${System.currentTimeMillis()}"

        // The image is resized and center-cropped to a 72dp square before the rounding transform,
        // and load errors show the placeholder.
        Picasso.get()
            .load(updatedUrl)
            .resize(ViewStyler.dpToPx(72f), ViewStyler.dpToPx(72f))
            .centerCrop()
            .placeholder(R.drawable.ic_user_placeholder)
            .error(R.drawable.ic_user_placeholder)
            .transform(scaleType)
            .into(view)
    }

    /**
     * Every emission is checked while the activity is at least CREATED. A newer version shows the
     * dialog only when currentRide is null, so a driver on a ride sees no dialog.
     */
    private fun startForceUpdateCheck(){
        lifecycleScope.launch {
            repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.CREATED) {
                mainViewModel.checkAppVersion().collect {
                    if (it is Result.Success &&
                        Utils.isVersionNewer(it.data.toString())
                    ) {
                        if (DriverSessionState.currentRide == null) {
                            showForceUpdateDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Remote config text is chosen by locale, with resource strings used when a value is empty.
     * The button text also serves as the dialog title. Agree opens the Play Store, and close does
     * nothing.
     */
    private fun showForceUpdateDialog() {
        val forceUpdateUrl = RemoteConfigProvider.getString("force_update_url")
        var message: String
        var buttonText: String

        if (isArabicLocale()) {
            message = RemoteConfigProvider.getString("force_update_message_AR")
            buttonText = RemoteConfigProvider.getString("force_update_button_text_AR")
        } else {
            message = RemoteConfigProvider.getString("force_update_message_EN")
            buttonText = RemoteConfigProvider.getString("force_update_button_text_EN")
        }

        if (message.isEmpty()) message = getString(R.string.app_update_msg)
        if (buttonText.isEmpty()) buttonText = getString(R.string.update_now)
        DialogUtils.showGeneralMessageDialog(
            this,
            buttonText,
            message,
            buttonText,
            false,
            true,
            object : DialogUtils.ActionClickListener {
                override fun onAgreeClicked() {
                    Utils.openPlayStore(this@MainActivity)
                }
                override fun onCloseClicked() {

                }
            })
        DialogUtils.showCurrentDialog()
    }

    /* ================================================================
     * Utilities & Actions
     * ================================================================ */

    fun setDrawerLocked(shouldLock: Boolean) {
        // Lets callers lock or unlock the drawer before setupDrawerHeader has run by taking the
        // layout from the binding. Before onCreate sets the binding, neither property is
        // initialized and the call does nothing.
        if (!::drawerLayout.isInitialized && ::binding.isInitialized) {
            drawerLayout = binding.drawerLayout
        }

        if (::drawerLayout.isInitialized) {
            if (shouldLock)
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            else
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Requires drawerLayout to be set already, by setupDrawerHeader or setDrawerLocked. The toggle
     * and the opening are tracked as separate events.
     */
    fun toggleDrawer() {
        val track = AnalyticsTracker.getInstance()
        track?.cleverTapAction250()
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            AnalyticsTracker.getInstance()?.cleverTapAction256()
            drawerLayout.openDrawer(GravityCompat.START)
        } else {
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * The steps run in this order: re-enable the session, pop the current screen, stop services,
     * then navigate to the start screen with the whole graph popped so Back cannot return to a
     * logged-in screen. The database and data store are wiped only after that. Reached from the
     * logout menu item and from the mock-location intent.
     */
    private fun resetToLoginScreen() {
        DriverSessionState.enabled = true
        navController.popBackStack()
        logoutUtil.stopServices(this)
        val isLoginWithOtp =
            sharedPrefs.getValue("enable_login_with_otp_phase1", false) == true
        val clearStackOptions = NavOptions.Builder()
            .setPopUpTo(navController.graph.id, true)
            .build()
        if (isLoginWithOtp) {
            navController.navigate(R.id.onboardFragment, null, clearStackOptions)
        } else {
            navController.navigate(R.id.loginFragment, null, clearStackOptions)
        }
        dbManager.clearDB()
        dataStoreManager.clear()
    }

    /**
     * Uses the same lookup as findHomeFragment, but is public for callers outside this class.
     */
    fun findWalletFragment(): WalletFragment? {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        return navHost?.childFragmentManager?.fragments?.filterIsInstance<WalletFragment>()?.lastOrNull()
    }

    /* ================================================================
     * Utilities & Actions
     * ================================================================ */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the drawer before delegating. Items whose id matches a destination navigate
        // there, and the rest fall back to the default handling.
        drawerLayout.closeDrawer(GravityCompat.START)
        return item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun emitErrorNotification() {
        CoroutineScope(Dispatchers.Main).launch {
            _errorEvents.emit(NotificationEvent.OnNewIntentErrorNotification(true))
        }
    }

    /**
     * Navigates to the wallet only when the payload type is "stc_pay"; other payloads get only the
     * base handling.
     */
    override fun onNotificationClickedPayloadReceived(data: HashMap<String, Any>?) {
        super.onNotificationClickedPayloadReceived(data)

        if (data?.get("type") == "stc_pay") {
            navController.navigate(R.id.walletFragment)
        }
    }

    /**
     * Every callback is empty; addDrawerListener registers one instance on the drawer.
     */
    class DrawerListener : DrawerLayout.DrawerListener {
        override fun onDrawerOpened(drawerView: View) {}
        override fun onDrawerClosed(drawerView: View) {}
        override fun onDrawerStateChanged(newState: Int) {}
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
    }

    companion object {
        /**
         * Prepended to the car model in the drawer header.
         */
        private const val CAR_TYPE_PREFIX = "Car Type: "
        private const val PLATE_PREFIX = "Plate: "
        /**
         * Extra key read by handleIntent; only a Boolean true value leads to resetToLoginScreen.
         */
        const val MOCK_LOCATION_ENABLED = "mock_location_enabled"

        /* Intents */
        /** A fresh main screen, which starts at login when no session is stored. */
        fun newIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        /** Opens the main screen; a tap on a notification marks it so. */
        fun createIntent(context: Context, isFromNotification: Boolean): Intent =
            Intent(context, MainActivity::class.java).apply {
                // handleIntent turns this extra into an error-notification event.
                if (isFromNotification) putExtra("me.com.mitario.action.Notification", true)
            }

        /**
         * Builds a launcher-style intent that clears the existing task, so a new instance handles
         * it in onCreate. The push payload travels as a string extra.
         */
        fun createPushIntent(context: Context, pushData: String): Intent {
            return Intent(context, MainActivity::class.java)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setAction(Intent.ACTION_MAIN)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                .putExtra("me.com.mitario.extra.PUSH_DATA", pushData)
        }

        /**
         * Clears the task and marks the kind of cancellation. True sets RIDE_CANCELLED, which also
         * resets currentRide and re-enables the session; false sets FWD_DISPATCH_RIDE_CANCELLED,
         * which only goes home. Both paths show the passenger-cancelled dialog.
         */
        fun createClearTaskIntent(context: Context, isRideCancelled: Boolean): Intent {
            val intentFromAndroid12 =
                Intent(context, MainActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

            if (isRideCancelled) {
                intentFromAndroid12.putExtra("me.com.mitario.extra.RIDE_CANCELLED", true)
            } else {
                intentFromAndroid12.putExtra(
                    "me.com.mitario.extra.FWD_DISPATCH_RIDE_CANCELLED",
                    true
                )
            }
            return intentFromAndroid12
        }

        /**
         * Because the task is cleared, the new instance handles the extra in onCreate and drops to
         * the login or onboarding screen.
         */
        fun createMockLocationIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                .putExtra(MOCK_LOCATION_ENABLED, true)
        }
    }
}
