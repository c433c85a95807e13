package me.com.mitario.legacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import me.com.mitario.AppConfig
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.data.datasource.local.entity.driver_session.CountryData
import me.com.mitario.delivery.activities.OrderHistoryActivity
import me.com.mitario.models.Address
import me.com.mitario.models.Ride
import me.com.mitario.profile.BankDetailsActivity
import me.com.mitario.profile.ProfileHubActivity
import me.com.mitario.ui.activities.JobHistoryActivity
import me.com.mitario.ui.activities.IncentivesActivity
import me.com.mitario.ui.activities.NewPassengerJoinedRideActivity
import me.com.mitario.ui.activities.PaymentPinInputActivity
import android.view.ViewGroup
import me.com.mitario.ui.activities.MainActivity
import me.com.mitario.ui.fragments.LobbyFragment
import com.google.android.gms.maps.GoogleMap
import me.com.mitario.backend.ProfileEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.DriverRecords
import me.com.mitario.backend.LegacyEndpoints
import android.Manifest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import me.com.mitario.backend.FaceEndpoints
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.endpoints.taxiposition.data.DriverVerification
import me.com.mitario.facial.recognition.FacialRecognitionActivity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.SplashActivity
import me.com.mitario.delivery.activities.MessageOrderDeliveryActivity
import me.com.mitario.delivery.models.OrderChat
import me.com.mitario.delivery.services.HandleOrderDeliveryMessageService
import me.com.mitario.endpoints.ride.data.PassengersBoardData
import me.com.mitario.managers.DriverManager
import me.com.mitario.models.Driver
import me.com.mitario.models.Passenger
import me.com.mitario.profile.EditEmailActivity
import me.com.mitario.profile.EditCarDataActivity
import me.com.mitario.ewallet.EWalletInfoActivity
import me.com.mitario.promotions.PromotionsActivity
import me.com.mitario.ui.activities.PassengersBoardingActivity
import me.com.mitario.backend.DeliveryEndpoints
import me.com.mitario.backend.WalletEndpoints
import me.com.mitario.backend.TaxiPositionEndpoints
import me.com.mitario.delivery.activities.OrderDeliveryOfferActivity
import me.com.mitario.delivery.activities.OrderPaymentChargeActivity
import me.com.mitario.delivery.activities.OrderPaymentReceiptActivity
import android.location.Location
import lib.location.client.LocationClientListener
import me.com.mitario.location.LocationTrackingService
import me.com.mitario.services.DriverService
import me.com.mitario.delivery.services.OrderDeliveryOfferService
import android.content.ComponentName
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import me.com.mitario.ui.activities.WaitPaymentsSyncActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.startAppOn
import me.com.mitario.testing.press
import me.com.mitario.testing.lobbyDrawerRow
import me.com.mitario.testing.laidOutRow
import me.com.mitario.testing.started
import me.com.mitario.testing.until

/** The older screens, each started by the intent Android would deliver, on the older driver API's stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyKnotScreensTest {

    private val backend = LegacyEndpoints.install(BackendStandIn()).start()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        DriverManager.getInstance().setDriver(null)
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
        AppConfig.getInstance().clearRide()
        AppConfig.getInstance().clearDelivery()
        backend.shutdown()
    }

    /** The driver marks who boarded; the screen returns the boarded and the missing ids. */
    @Test
    fun passengersBoardingReturnsBoardedAndMissing() {
        val passengers = arrayListOf(
            Passenger().apply { id = "p1"; name = "Sara" },
            Passenger().apply { id = "p2"; name = "Omar" }
        )
        val intent = Intent(app, PassengersBoardingActivity::class.java)
            .putExtras(Bundle().apply { putParcelableArrayList(PassengersBoardingActivity.EXTRA_PASSENGERS, passengers) })
        val activity = Robolectric.buildActivity(PassengersBoardingActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.passengers_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        press(list.findViewHolderForAdapterPosition(0)!!.itemView)
        press(activity.findViewById(R.id.confirm_board_button))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent.getParcelableExtra<PassengersBoardData>(PassengersBoardingActivity.EXTRA_PASSENGERS_BOARD_DATA)!!
        assertEquals(listOf("p1"), data.boarded)
        assertEquals(listOf("p2"), data.missing)
    }

    /** An order's chat shows the message it was opened with and each one the message service broadcasts. */
    @Test
    fun orderChatShowsOpeningAndBroadcastMessages() {
        val intent = Intent(app, MessageOrderDeliveryActivity::class.java)
            .putExtra(HandleOrderDeliveryMessageService.EXTRA_CHAT, OrderChat().apply { orderNo = "O-7"; text = "At the door" } as java.io.Serializable)
        val activity = Robolectric.buildActivity(MessageOrderDeliveryActivity::class.java, intent).setup().get()
        assertTrue(MessageOrderDeliveryActivity.isVisible)

        app.sendBroadcast(Intent(HandleOrderDeliveryMessageService.ACTION_RECEIVED_MESSAGE).setPackage(app.packageName)
            .putExtra(HandleOrderDeliveryMessageService.EXTRA_CHAT, OrderChat().apply { orderNo = "O-7"; text = "Coming down" } as java.io.Serializable))
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = (activity.findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as ListView
        assertEquals(listOf("At the door", "Coming down"), (0 until adapter.count).map { adapter.getItemAtPosition(it) })
    }

    /** The email editor sends only a valid address; the driver API takes it and the screen closes. */
    @Test
    fun editEmailSendsValidAddressAndCloses() {
        startAppOn(backend.url("/"))
        DriverManager.getInstance().setDriver(Driver().apply { id = "d-42" })
        val record = DriverRecords.record(backend, "d-42")
        val intent = Intent(app, EditEmailActivity::class.java).putExtra(EditEmailActivity.EXTRA_EMAIL, "old@mail")
        val activity = Robolectric.buildActivity(EditEmailActivity::class.java, intent).setup().get()
        val send = activity.findViewById<android.view.View>(R.id.bt_send)
        assertFalse(send.isEnabled)

        activity.findViewById<EditText>(R.id.et_email).setText("new.driver@mail.example")
        assertTrue(send.isEnabled)
        press(send)

        until { activity.isFinishing }
        assertEquals("new.driver@mail.example", record["email"])
    }

    /** The promotions screen loads the driver's campaigns and lists the day's. */
    @Test
    fun promotionsListsTheDaysCampaigns() {
        startAppOn(backend.url("/"))
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.PROMOTIONS] as MutableMap<String, List<Map<String, String>>>)["daily"] = listOf(
            mapOf("id" to "c1", "title" to "Ten rides, 50 bonus", "description" to "Today only", "start_date" to "2026-12-16", "end_date" to "2026-12-16")
        )
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, Intent(app, PromotionsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.promotionsList)
        until { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ten rides, 50 bonus", row.findViewById<android.widget.TextView>(android.R.id.text1).text.toString())
    }

    /** The promotions screen opened on a type starts on that type's campaigns. */
    @Test
    fun promotionsOpenedOnTheWeekListTheWeeksCampaigns() {
        startAppOn(backend.url("/"))
        @Suppress("UNCHECKED_CAST")
        (backend.state[LegacyEndpoints.PROMOTIONS] as MutableMap<String, List<Map<String, String>>>)["weekly"] = listOf(
            mapOf("id" to "c2", "title" to "Fifty rides, 300 bonus", "description" to "This week", "start_date" to "2026-12-14", "end_date" to "2026-12-20")
        )
        val intent = Intent(app, PromotionsActivity::class.java).putExtra("TYPE", "weekly")
        val activity = Robolectric.buildActivity(PromotionsActivity::class.java, intent).setup().get()
        assertEquals(R.id.btWeekly, activity.findViewById<android.widget.RadioGroup>(R.id.promotionTypeGroup).checkedRadioButtonId)
        val list = activity.findViewById<RecyclerView>(R.id.promotionsList)
        until { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fifty rides, 300 bonus", row.findViewById<android.widget.TextView>(android.R.id.text1).text.toString())
    }


    /** A passenger joining the ride shows the ride's destination and the passenger's name on the route button. */
    @Test
    fun newPassengerJoinedShowsDestinationAndPassenger() {
        AppConfig.getInstance().setCurrentRide(Ride().apply {
            destination = Address().apply { street = "King Fahd Rd"; number = "5" }
            passenger = Passenger().apply { id = "p3"; name = "Lina" }
        })
        val activity = Robolectric.buildActivity(NewPassengerJoinedRideActivity::class.java,
            Intent(app, NewPassengerJoinedRideActivity::class.java)).setup().get()

        assertTrue(activity.findViewById<TextView>(R.id.address).text.contains("King Fahd Rd"))
        assertEquals(app.getString(R.string.route_to, "Lina"), activity.findViewById<Button>(R.id.route_button).text.toString())
    }

    /** The PIN screen shows the fare with its surcharge and returns a three-digit PIN; a shorter one is refused. */
    @Test
    fun pinInputShowsFareAndReturnsThePin() {
        val intent = Intent(app, PaymentPinInputActivity::class.java)
            .putExtra(PaymentPinInputActivity.EXTRA_FARE, 20.0).putExtra(PaymentPinInputActivity.EXTRA_EXTRA_FARE, 2.5)
        val activity = Robolectric.buildActivity(PaymentPinInputActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.fare).text.contains("22.50"))

        activity.findViewById<EditText>(R.id.pin_input).setText("12")
        press(activity.findViewById(R.id.finish_button))
        assertFalse(activity.isFinishing)
        activity.findViewById<EditText>(R.id.pin_input).setText("123")
        press(activity.findViewById(R.id.finish_button))

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("123", shadowOf(activity).resultIntent.getStringExtra(PaymentPinInputActivity.PIN_EXTRA))
    }


    /** The profile hub shows the signed-in driver; its bank-details button opens the form with the country's fields, which stores what is typed. */
    @Test
    fun profileHubShowsTheDriverAndOpensBankDetails() {
        ProfileEndpoints.install(backend)
        startAppOn(backend.url("/"))
        DriverSessionState.area = AreaEntity(code = "RUH", country = CountryData("SA"))
        ProfileEndpoints.bankFields(backend)["SA"] = listOf(mapOf("type" to "text", "name" to "iban", "label" to "IBAN", "value" to "", "order" to 1))
        DriverManager.getInstance().setDriver(Driver().apply {
            id = "d-53"; name = "Sam Driver"; carModel = "Sedan"; licensePlate = "ABC1234"; isEditBankDetailsEnabled = true
        })
        val hub = Robolectric.buildActivity(ProfileHubActivity::class.java, Intent(app, ProfileHubActivity::class.java)).setup().get()
        assertFalse(hub.isFinishing)
        assertEquals("Sam Driver", hub.findViewById<TextView>(R.id.driver_name).text.toString())
        assertEquals("Sedan / ABC1234", hub.findViewById<TextView>(R.id.driver_car_and_plate).text.toString())

        press(hub.findViewById(R.id.bt_bank_details))
        val bankIntent = shadowOf(hub).nextStartedActivity
        val bank = Robolectric.buildActivity(BankDetailsActivity::class.java, bankIntent).setup().get()
        val form = bank.findViewById<LinearLayout>(R.id.ll_main)
        until { (0 until form.childCount).count { form.getChildAt(it) is EditText } == 1 }

        // what is typed is stored in the driver's bank details
        val iban = (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>().single()
        assertEquals("IBAN", iban.hint.toString())
        iban.setText("SA03 8000")
        DriverRecords.record(backend, "d-53")
        press(bank.findViewById(R.id.btSend))
        until { (DriverRecords.record(backend, "d-53")["bank_details"] as? Map<*, *>)?.get("iban") == "SA03 8000" }
    }

    /** Checks each period button of [group] in turn; [shown] tells, after each, whether the month picker is visible. */
    private fun switchPeriods(activity: Activity, group: Int, shown: (Int) -> Boolean) {
        val radios = activity.findViewById<android.widget.RadioGroup>(group)
        for (i in 0 until radios.childCount) {
            press(radios.getChildAt(i))
            assertEquals(radios.getChildAt(i).id, radios.checkedRadioButtonId)
            assertEquals(shown(radios.getChildAt(i).id), activity.findViewById<View>(R.id.panelMonthSelection).visibility == View.VISIBLE)
        }
    }

    /** The job and order histories start on the first period; switching shows the month picker only for the month. */
    @Test
    fun jobAndOrderHistoriesSwitchPeriods() {
        startAppOn(backend.url("/"))
        DriverSessionState.area = AreaEntity(code = "RUH", country = CountryData("SA"))
        val jobs = Robolectric.buildActivity(JobHistoryActivity::class.java, Intent(app, JobHistoryActivity::class.java)).setup().get()
        assertEquals(R.id.btClosedWeek, jobs.findViewById<android.widget.RadioGroup>(R.id.periodFilterButtons).checkedRadioButtonId)
        switchPeriods(jobs, R.id.periodFilterButtons) { it == R.id.btMonthly }
        assertEquals(app.getString(R.string.month_total), jobs.findViewById<TextView>(R.id.txtPeriod).text.toString())

        val orders = Robolectric.buildActivity(OrderHistoryActivity::class.java, Intent(app, OrderHistoryActivity::class.java)).setup().get()
        assertEquals(R.id.btClosedWeek, orders.findViewById<android.widget.RadioGroup>(R.id.periodFilterButtons).checkedRadioButtonId)
        switchPeriods(orders, R.id.periodFilterButtons) { it == R.id.btMonthly }
    }

    /** An order offered in the lobby is accepted, picked up with its purchase, delivered and charged; the receipt shows the cash taken, and the order then shows in the order history. */
    @Test
    fun aDeliveryGoesFromOfferToReceiptAndShowsInTheHistory() {
        TaxiPositionEndpoints.install(DeliveryEndpoints.install(AuthEndpoints.install(backend)))
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("71", "Sam Driver", "966500000071", "secret-71")
        AuthEndpoints.areas(backend)["71"] = mapOf("code" to "RUH", "name" to "Riyadh", "country" to mapOf("acronym" to "SA"))
        DeliveryEndpoints.openOffer(backend, "O-71", "Olaya St", 24.70, 46.67, 24.72, 46.69, 15.0, 40.0, "Lina")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-71")
        val lobby = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // The driver service reports the location service's fix; the answer tells of an open delivery offer, so the
        // lobby fetches the open offers and has the offer service show the first.
        val location = Robolectric.buildService(LocationTrackingService::class.java).create().get()
        (LocationTrackingService::class.java.getDeclaredField("locationListener").apply { isAccessible = true }.get(location) as LocationClientListener)
            .onLocationChanged(Location("fused").apply { latitude = 24.7; longitude = 46.6; time = System.currentTimeMillis() })
        val driverService = Robolectric.buildService(DriverService::class.java, Intent(app, DriverService::class.java)).create()
        val offerIntent = started(OrderDeliveryOfferService::class.java) { shadowOf(app).nextStartedService }
        val offerService = Robolectric.buildService(OrderDeliveryOfferService::class.java, offerIntent).create().startCommand(0, 1)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OrderDeliveryOfferService::class.java), offerService.get().onBind(offerIntent))
        val offer = Robolectric.buildActivity(OrderDeliveryOfferActivity::class.java, started(OrderDeliveryOfferActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("O-71", offer.findViewById<TextView>(R.id.title).text.toString())
        press(offer.findViewById(R.id.accept_button))
        offerService.withIntent(started(OrderDeliveryOfferService::class.java, OrderDeliveryOfferService.ACTION_ACCEPT) { shadowOf(app).nextStartedService }).startCommand(0, 2)

        // Accepted: the lobby turns to the order's pickup.
        lobby.newIntent(started(MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        press(lobby.get().findViewById(R.id.btn_start_trip))
        until { lobby.get().findViewById<View>(R.id.btn_confirm_pickup)?.isShown == true }
        press(lobby.get().findViewById(R.id.btn_confirm_pickup))
        val amount = ShadowDialog.getLatestDialog()
        amount.findViewById<EditText>(R.id.edt_order_amount).setText("4000")
        press(amount.findViewById(R.id.btn_amount_enter))

        // Picked up: on the way to the drop-off, arrived, delivered and charged.
        lobby.newIntent(started(MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        press(lobby.get().findViewById(R.id.bt_arrive))
        until { lobby.get().findViewById<View>(R.id.bt_charge_order).isShown }
        press(lobby.get().findViewById(R.id.bt_charge_order))
        press((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        val charge = Robolectric.buildActivity(OrderPaymentChargeActivity::class.java, started(OrderPaymentChargeActivity::class.java)).setup().get()
        press(charge.findViewById(R.id.btn_next))
        val receiptIntent = started(OrderPaymentReceiptActivity::class.java)
        // A device plays the receipt's chime; Robolectric needs to be told how long a sound lasts.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        val receipt = Robolectric.buildActivity(OrderPaymentReceiptActivity::class.java, receiptIntent).setup().get()
        // The fee and the purchase, taken in cash.
        assertEquals("55.00", receipt.findViewById<TextView>(R.id.txtFinalValue).text.toString())

        // Back at the lobby, the drawer's order history (after the payments sync) lists it among the last seven days'.
        receipt.onBackPressed()
        lobby.newIntent(started(MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        lobby.get().findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout).openDrawer(android.view.Gravity.LEFT, false)
        val rows = lobby.get().findViewById<ViewGroup>(R.id.nav_drawer_items_list)
        val orderHistory = app.resources.getStringArray(R.array.menu_labels)[5]
        press((0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.search_name)?.text?.toString() == orderHistory })
        // The sync screen answers OK when no payment waits, as none does; Robolectric serves no sync status for it to watch.
        val sync = started(WaitPaymentsSyncActivity::class.java)
        shadowOf(lobby.get()).receiveResult(sync, Activity.RESULT_OK, null)
        val history = Robolectric.buildActivity(OrderHistoryActivity::class.java, started(OrderHistoryActivity::class.java)).setup().get()
        until { !ShadowDialog.getLatestDialog().isShowing }
        press(history.findViewById(R.id.btLastSevenDays))
        until { history.findViewById<ListView>(R.id.list).adapter?.count ?: 0 > 0 }
        assertEquals(app.resources.getQuantityString(R.plurals.order_count, 1, 1), history.findViewById<TextView>(R.id.txtOrderCount).text.toString())
        driverService.destroy()
    }

    /**
     * After sign-in the lobby opens for the signed-in driver and fetches the driver's record, which the
     * drawer's header shows (name, car, rating); the drawer lists what the session's area enables (the wallet and
     * e-wallet among them), and the e-wallet info opens for a driver with no e-wallet number or type, lists the area's
     * types and saves the one chosen.
     */
    @Test
    fun afterSignInTheLobbyShowsTheDriversRecordAndWhatTheAreaEnables() {
        AuthEndpoints.install(WalletEndpoints.install(backend))
        (backend.state[WalletEndpoints.WALLET] as WalletEndpoints.Account).driverId = "23"
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("23", "Sam Driver", "966500000023", "secret-23")
        AuthEndpoints.areas(backend)["23"] = mapOf("code" to "RUH", "name" to "Riyadh", "country" to mapOf("acronym" to "SA"),
            "credits_wallet_enabled" to true, "ewallet_config" to mapOf("enable" to true, "wallet_types" to listOf("stc_pay", "urpay")))
        DriverRecords.record(backend, "23") += mapOf("rating_average" to 4.8, "car" to mapOf("model" to "Camry", "license_plate" to "RUH1234"))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-23")
        val lobby = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The lobby's refresh, 15 s after it starts, fetches the driver and has the drawer redraw it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        until { lobby.findViewById<TextView>(R.id.driver_rating).text.toString() == "4.8" }
        assertEquals("Sam Driver", lobby.findViewById<TextView>(R.id.driver_name).text.toString())
        assertEquals("Camry RUH1234", lobby.findViewById<TextView>(R.id.driver_car).text.toString())
        val rows = lobby.findViewById<ViewGroup>(R.id.nav_drawer_items_list)
        val shown = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.search_name)?.text?.toString() }
        val labels = app.resources.getStringArray(R.array.menu_labels)
        // Messages, job and order history, wallet, e-wallet, bulletin, add credits, map, help, settings, waiting ride.
        assertEquals(listOf(2, 4, 5, 6, 13, 9, 7, 17, 11, 14, 16).map { labels.getOrElse(it) { "" } }, shown)

        // The driver has no e-wallet number: the e-wallet row (the fifth; its label is the shared array's entry 13) opens
        // the e-wallet info, which offers the driver's phone.
        lobby.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout).openDrawer(android.view.Gravity.LEFT, false)
        press((0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.search_name) != null }[4])
        val eWallet = Robolectric.buildActivity(EWalletInfoActivity::class.java, started(EWalletInfoActivity::class.java)).setup().get()
        until { eWallet.findViewById<EditText>(R.id.txtWalletNumber).text.toString() == "966500000023" }
        assertEquals("Enter your e-wallet number", eWallet.findViewById<EditText>(R.id.txtWalletNumber).hint?.toString())
        assertEquals("stc_pay", eWallet.findViewById<TextView>(R.id.txtWalletType).text.toString())
        press(eWallet.findViewById(R.id.txtWalletType))
        press(laidOutRow(ShadowDialog.getLatestDialog().findViewById(R.id.rvWalletTypes), 1))
        press(eWallet.findViewById(R.id.btnSave))
        until { eWallet.isFinishing }
        assertEquals("urpay", DriverRecords.record(backend, "23")["ewallet_type"])
    }

    /**
     * A driver whose sign-in answer enables the profile finds the Profile row in the lobby's drawer, which opens
     * the profile hub with the driver's car; a two-digit year is refused with its error shown, and a new car saved from
     * the hub shows when the hub is opened again.
     */
    @Test
    fun aDriverWithTheProfileEnabledOpensTheProfileHubFromTheLobbysDrawer() {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("53", "Sam Driver", "966500000053", "secret-53")
        DriverRecords.record(backend, "53") += mapOf("driver_profile_enabled" to true, "edit_profile" to true,
            "car" to mapOf("model" to "Camry", "license_plate" to "RUH 4821", "year" to "2019"))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-53")
        val lobby = lobbyDrawerRow(0)
        val hub = Robolectric.buildActivity(ProfileHubActivity::class.java, started(ProfileHubActivity::class.java)).setup().get()
        assertEquals("Sam Driver", hub.findViewById<TextView>(R.id.driver_name).text.toString())
        until { hub.findViewById<TextView>(R.id.driver_car_and_plate).text.toString() == "Camry / RUH 4821" }

        press(hub.findViewById(R.id.bt_car_data))
        val car = Robolectric.buildActivity(EditCarDataActivity::class.java, started(EditCarDataActivity::class.java)).setup().get()
        assertEquals(listOf("Licence plate", "Year"), listOf(R.id.et_plate, R.id.et_year).map { car.findViewById<EditText>(it).hint?.toString() })
        val errors = listOf(R.id.invalid_plate_label, R.id.invalid_label_year).map { car.findViewById<TextView>(it) }
        assertEquals(listOf(View.GONE, View.GONE), errors.map { it.visibility })
        car.findViewById<EditText>(R.id.et_year).setText("19")
        press(car.findViewById(R.id.bt_send))
        assertEquals(listOf(View.GONE, View.VISIBLE), errors.map { it.visibility })
        assertEquals("Enter the car year with four digits", errors[1].text.toString())
        assertFalse(car.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true)
        car.findViewById<EditText>(R.id.et_year).setText("2019")
        car.findViewById<EditText>(R.id.et_model).setText("Corolla")
        car.findViewById<EditText>(R.id.et_plate).setText("RUH 1188")
        press(car.findViewById(R.id.bt_send))
        until { car.isFinishing }
        hub.onBackPressed()

        lobbyDrawerRow(0, lobby)
        val reopened = Robolectric.buildActivity(ProfileHubActivity::class.java, started(ProfileHubActivity::class.java)).setup().get()
        until { reopened.findViewById<TextView>(R.id.driver_car_and_plate).text.toString() == "Corolla / RUH 1188" }
    }

    /** The lobby's Go, refused by the server, toasts the error and sends the driver offline once. */
    @Test
    fun aRefusedGoOnlineSendsTheDriverOfflineOnce() {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("24", "Sam Driver", "966500000024", "secret-24")
        AuthEndpoints.areas(backend)["24"] = mapOf("code" to "RUH", "name" to "Riyadh")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-24")
        val lobby = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        backend.route("PUT", "/driver/busy/{code}") { request -> sent += request.requestUrl!!.pathSegments.last(); BackendStandIn.json(500, "{}") }

        press(lobby.findViewById(R.id.btn_go_lobby_fragment))
        until { sent.size >= 2 }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf("0", "1"), sent.toList())
    }

    /** The map's move starts from the lobby's own camera moves leave it following the driver; a drag stops that and shows the recenter button. */
    @Test
    fun onlyADragOfTheLobbyMapShowsTheRecenterButton() {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("32", "Sam Driver", "966500000032", "secret-32")
        AuthEndpoints.areas(backend)["32"] = mapOf("code" to "RUH", "name" to "Riyadh")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-32")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val lobby = main.supportFragmentManager.fragments.filterIsInstance<LobbyFragment>().single()
        val recenter = lobby.requireView().findViewById<View>(R.id.btn_map_movement).apply { visibility = View.GONE } // as after a recenter

        lobby.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        assertEquals(View.GONE, recenter.visibility)
        lobby.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
        assertEquals(View.VISIBLE, recenter.visibility)
    }

    /** A driver whose record has incentives finds their row in the older lobby, after its refresh too, which opens the driver's incentives page. */
    @Test
    fun aDriverWithIncentivesOpensThemFromTheLobby() {
        AuthEndpoints.install(backend)
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("65", "Sam Driver", "966500000065", "secret-65")
        AuthEndpoints.areas(backend)["65"] = mapOf("code" to "RUH", "name" to "Riyadh")
        DriverRecords.record(backend, "65") += mapOf("show_incentives" to true, "rating_average" to 4.9)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        signInFromLauncher(backend, "secret-65")
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        // The lobby's refresh, 15 s after it starts, fetches the driver's record (which has no incentives flag), and
        // the drawer shows its rating; then the screen turns, and the lobby is drawn again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        until { controller.get().findViewById<TextView>(R.id.driver_rating).text.toString() == "4.9" }
        val lobby = controller.recreate().get()
        until { lobby.findViewById<View>(R.id.rl_incentives) != null }
        press(lobby.findViewById(R.id.rl_incentives))
        val incentives = Robolectric.buildActivity(IncentivesActivity::class.java, started(IncentivesActivity::class.java)).setup().get()
        assertTrue(shadowOf(incentives.findViewById<android.webkit.WebView>(R.id.notification_webView)).lastLoadedUrl.endsWith("/driver/65/incentives"))
    }

    /** The older face check, opened as the driver service's verification request opens it, sends the selfie taken to the face check. */
    @Test
    fun theOlderFaceCheckSendsTheSelfieTaken() {
        FaceEndpoints.install(backend)
        markDeviceOnline()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        FacialRecognitionActivity.launchWithVerification(splash, DriverVerification("Please verify it is you", true, false, 30, 600))
        val intent = started(FacialRecognitionActivity::class.java)
        val activity = Robolectric.buildActivity(FacialRecognitionActivity::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.buttonAction)
        val message = activity.findViewById<TextView>(R.id.tvMessage)
        fun press(label: Int) {
            // The button ignores a tap within a second of the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(activity.getString(label), button.text.toString())
            press(button)
        }
        press(R.string.take_selfie)
        press(R.string.take_picture)
        until { activity.findViewById<android.view.View>(R.id.imgCaptured).visibility == android.view.View.VISIBLE }
        press(R.string.submit)
        @Suppress("UNCHECKED_CAST")
        val photos = backend.state[FaceEndpoints.PHOTOS] as List<ByteArray>
        until { message.text.toString() == "Photo 1 received" }

        assertEquals("Photo 1 received", message.text.toString())
        assertTrue(photos.single().isNotEmpty())
    }
}
