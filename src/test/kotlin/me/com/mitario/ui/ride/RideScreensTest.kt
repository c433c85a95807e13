package me.com.mitario.ui.ride

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.backend.RideEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ride.remaingamount.RemainingAmountWaitingFragment
import me.com.mitario.ui.ride.paymentreceipt.PaymentReceiptFragment
import me.com.mitario.ui.ride.ridecharge.ChargeAmountDialogFragment
import me.com.mitario.ui.ride.ridecharge.PaymentChargeFragment
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.endpoints.payment.PaymentByLocationResponse
import me.com.mitario.data.datasource.remote.model.response.payment.RideApplePayRemainingPayment
import me.com.mitario.data.datasource.remote.model.response.payment.RideReceipt
import me.com.mitario.ui.ride.boardquestion.BoardQuestionDialogFragment
import me.com.mitario.ui.ride.boardquestion.ConfirmBoardBottomSheet
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.ui.ride.rideassigned.RideAssignedFragment
import me.com.mitario.ui.ride.inride.InRideFragment
import me.com.mitario.ui.chat.ChatFragment
import me.com.mitario.pubnub.PubNubService
import com.google.gson.JsonParser
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.models.consumer.pubsub.BasePubSubResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import app.databinding.FragmentChatBinding
import me.com.mitario.testing.clickComposeText
import me.com.mitario.testing.laidOutRow
import me.com.mitario.testing.press
import me.com.mitario.testing.started
import me.com.mitario.testing.until

/** The ride screens after an accepted offer, reached from home through the ride nav host as the app reaches them. */
class RideScreensTest : InRideScreenBase() {

    /** Home through the launcher at the pickup, then the offer the position answer brings accepted on its sheet. */
    private fun acceptOffer(rideId: String): Pair<HomeFragment, NavHostFragment> {
        val home = assignedRide(rideId)
        until { assigned(rideHost(home))!!.binding!!.contentBinding.secondButton.isEnabled } // the position answer: at the pickup
        return home to rideHost(home)
    }

    private fun assigned(rides: NavHostFragment) =
        rides.childFragmentManager.fragments.filterIsInstance<RideAssignedFragment>().singleOrNull()?.takeIf { it.view != null }

    @Test
    fun anAcceptedOfferShowsThePassengerAndPickupAndACancelConfirmedEndsTheRideOnTheServer() {
        val (_, rides) = acceptOffer("ride-8")
        val screen = assigned(rides)!!
        val content = screen.binding!!.contentBinding

        assertEquals("Sara", content.footerText.text.toString())
        assertTrue(content.descriptionText.text.toString().contains("King Road"))
        assertEquals(screen.translationManager.translate("arrived_at_pickup"), content.secondButton.text.toString())

        press(content.thirdButton)
        val confirm = ShadowDialog.getLatestDialog()
        press(confirm.findViewById(R.id.dialogInfoPositiveButton))
        settle { RideEndpoints.state(backend).rides["ride-8"]?.status == "CANCELED" }

        assertEquals("CANCELED", RideEndpoints.state(backend).rides["ride-8"]!!.status)
        assertTrue(screen.isCanceledByDriver)
        repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)) }
        assertEquals(1, RideEndpoints.state(backend).rides["ride-8"]!!.cancelRequests) // the answer clears the ride, it sends no second cancel
    }

    @Test
    fun cancellingWithoutConfirmingKeepsTheRide() {
        val (_, rides) = acceptOffer("ride-9")
        val content = assigned(rides)!!.binding!!.contentBinding

        press(content.thirdButton)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoNegativeButton))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals("ACCEPTED_BY_DRIVER", RideEndpoints.state(backend).rides["ride-9"]!!.status)
        assertFalse(assigned(rides)!!.isCanceledByDriver)
    }

    @Test
    fun theDevicesBackOnTheRidesChatReturnsToTheRideScreen() {
        val (home, rides) = acceptOffer("ride-16")

        chatThenBack(home)

        assertNull(rides.navController.previousBackStackEntry) // the accepted offer's sheet gave its place to the ride
    }

    /** The chat as a passenger's message opens it from the assigned ride; its back icon leaves it for the ride. */
    @Test
    fun aPassengersMessageRepliedToOpensTheChatWhoseBackIconReturnsToTheRide() {
        val (_, rides) = acceptOffer("ride-16")
        passengerWrites("ride-16", "I am at the gate")

        until { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.dialogInfoPositiveButton)?.isShown == true }
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton)) // reply
        press(shown(rides, ChatFragment::class.java).binding!!.emojiButton) // the chat's back icon

        until { rides.navController.currentDestination?.id == R.id.rideAssignedFragment && assigned(rides) != null }
        assertEquals("ride-16", assigned(rides)!!.ride?.rideId)
    }

    /** The passenger writes on the ride's channel, as PubNub hands it to the chat service the ride started. */
    private fun passengerWrites(rideId: String, text: String) {
        val service = PubNubService().apply { onStartCommand(started(PubNubService::class.java) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }, 0, 1) }
        val pubNub = PubNub(PNConfiguration(UserId("driver")))
        service.subscribeCallback.message(pubNub, PNMessageResult(BasePubSubResult.builder().channel("message_$rideId").build(),
            JsonParser.parseString("""{"chat":[{"chat_id":"P1","id_message":"7","text":"$text"}]}""")))
        pubNub.destroy()
    }

    /** The chat keeps the driver's sent message and a passenger's received while it was open; reopened, it lists both. */
    @Test
    fun theReopenedChatListsTheSentMessageAndThePassengersReceivedWhileItWasOpen() {
        val (_, rides) = acceptOffer("ride-17")
        fun openChat(): FragmentChatBinding {
            val ride = shown(rides, RideAssignedFragment::class.java)
            ride.binding!!.contentBinding.composeView.clickComposeText(ride.translationManager.translate("message"))
            return shown(rides, ChatFragment::class.java).binding!!
        }
        var chat = openChat()
        chat.messageInput.setText("On my way")
        press(chat.loadingContainer)
        passengerWrites("ride-17", "I am at the gate")
        until { chat.messageList.adapter!!.itemCount == 2 } // shown while the chat is open
        press(chat.emojiButton)

        chat = openChat()
        until { chat.messageList.adapter!!.itemCount == 2 }
        assertEquals(listOf("On my way", "I am at the gate"),
            (0..1).map { laidOutRow(chat.messageList, it).findViewById<android.widget.TextView>(R.id.tvMessage).text.toString() })
    }

    /** The driver at the pickup: "arrived" on the assigned ride opens the board question. */
    private fun arriveAtPickup(rideId: String): BoardQuestionDialogFragment {
        val (_, rides) = acceptOffer(rideId)
        press(assigned(rides)!!.binding!!.contentBinding.secondButton)
        var question: BoardQuestionDialogFragment? = null
        settle {
            question = rides.childFragmentManager.fragments.filterIsInstance<BoardQuestionDialogFragment>().singleOrNull()?.takeIf { it.view != null }
            question != null
        }
        assertEquals(R.id.boardQuestionDialogFragment, rides.navController.currentDestination?.id)
        return question!!
    }

    @Test
    fun atThePickupTheBoardQuestionAsksAboutThePassengerAndABoardedAnswerPutsTheRideInRide() {
        val question = arriveAtPickup("ride-10")
        val rides = question.requireParentFragment()
        val dialog = question.binding!!.questionDialog
        assertEquals("Sara " + question.getString(R.string.boarded_question_suffix), dialog.option5Text.text.toString())

        press(dialog.cancelButton)
        val sheet = find(ShadowDialog.getLatestDialog().window!!.decorView, ConfirmBoardBottomSheet::class.java)!!
        press(sheet.binding.labelText)
        settle { RideEndpoints.state(backend).rides["ride-10"]?.status == "IN_RIDE" }

        assertEquals("IN_RIDE", RideEndpoints.state(backend).rides["ride-10"]!!.status)
        shown(rides, InRideFragment::class.java) // the app refreshes the boarded ride, then opens the in-ride screen
        assertEquals(RideStatus.IN_RIDE, DriverSessionState.currentRide?.status)
    }

    @Test
    fun aConfirmedNoShowEndsTheRideOnTheServerAndDropsIt() {
        val question = arriveAtPickup("ride-11")

        press(question.binding!!.questionDialog.confirmButton)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        settle { RideEndpoints.state(backend).rides["ride-11"]?.status == "NO_SHOW" }

        assertEquals("NO_SHOW", RideEndpoints.state(backend).rides["ride-11"]!!.status)
        settle { DriverSessionState.currentRide == null }
        assertNull(DriverSessionState.currentRide)
    }

    @Test
    fun whileThePassengerStillOwesOnlineTheWaitScreenPollsAndThenShowsTheFailure() {
        val (home, _) = acceptOffer("ride-12")
        RideEndpoints.state(backend).rides["ride-12"]!!.remainingAmount = 15.0
        val values = FinalPaymentValues(PaymentByLocationResponse(rideValue = 40.0, rideReceipt = RideReceipt(rideValue = 40.0),
            rideApplePayRemainingPayment = RideApplePayRemainingPayment(waitingScreenTime = 0.0,
                waitingScreenTitle = "Waiting for the online payment", waitingScreenMessage = "The passenger pays the rest online")), 40.0)

        home.navigateToFinalPayment(values) // as the in-ride screen hands over a fare with an online remainder
        var wait: RemainingAmountWaitingFragment? = null
        settle {
            wait = mainNav.childFragmentManager.fragments.filterIsInstance<RemainingAmountWaitingFragment>().singleOrNull()?.takeIf { it.view != null }
            wait != null
        }
        val binding = wait!!.binding!!
        assertEquals("Waiting for the online payment", binding.waitingText.text.toString())
        settle { binding.contentLayout.visibility == android.view.View.VISIBLE }

        assertEquals(android.view.View.VISIBLE, binding.contentLayout.visibility)
        assertEquals(android.view.View.GONE, binding.rootLayout.visibility)
        assertTrue(binding.subtitleText.isShown && binding.button.isShown) // the failure's words and its support button
        assertFalse(binding.waitingText.isShown)
        assertEquals(null, RideEndpoints.state(backend).rides["ride-12"]!!.payment)
    }

    /** The in-ride screen's settled fare handed to home, which opens the charge screen. */
    private fun chargeScreen(rideId: String): PaymentChargeFragment {
        val (home, _) = acceptOffer(rideId)
        val values = FinalPaymentValues(PaymentByLocationResponse(rideValue = 40.0,
            rideReceipt = RideReceipt(rideValue = 40.0, driverEarnings = 32.0, cashToBeCollected = 40.0)), 40.0)
        home.navigateToPayment(values, false)
        var charge: PaymentChargeFragment? = null
        settle {
            charge = mainNav.childFragmentManager.fragments.filterIsInstance<PaymentChargeFragment>().singleOrNull()?.takeIf { it.view != null }
            charge != null
        }
        return charge!!
    }

    @Test
    fun theWalletCardHasItsTitleAndChargingTheCashFarePostsThePaymentAndTheReceiptShowsTheDriversEarnings() {
        val charge = chargeScreen("ride-13")
        assertEquals(charge.mCurrencyRules.formatCurrency(40.0, false), charge.binding!!.titleText.text.toString())
        val walletTitle = charge.binding!!.expandableCardTwo.binding.cardTitle
        assertTrue(walletTitle.isShown)
        assertEquals(charge.getString(R.string.label_passenger_wallet), walletTitle.text.toString())

        press(charge.binding!!.primaryButton)
        press(ShadowDialog.getLatestDialog().findViewById(R.id.dialogInfoPositiveButton))
        var receipt: PaymentReceiptFragment? = null
        settle {
            receipt = mainNav.childFragmentManager.fragments.filterIsInstance<PaymentReceiptFragment>().singleOrNull()?.takeIf { it.view != null }
            receipt != null
        }

        assertEquals(40.0, RideEndpoints.state(backend).rides["ride-13"]!!.payment!!["value"].toString().toDouble(), 0.001)
        assertEquals(charge.mCurrencyRules.formatPrice(32.0, false), receipt!!.binding!!.statusText.text.toString())
    }

    @Test
    fun anEmptyFareInTheAmountDialogLeavesTheChargeAsItWas() {
        val charge = chargeScreen("ride-14")
        val shown = charge.binding!!.titleText.text.toString()

        press(charge.binding!!.titleText)
        val amount = charge.childFragmentManager.fragments.filterIsInstance<ChargeAmountDialogFragment>().single()
        amount.requireView().findViewById<android.widget.EditText>(R.id.edtChargeAmount).setText("")
        press(amount.requireView().findViewById(R.id.btnDone))

        assertEquals(shown, charge.binding!!.titleText.text.toString())
        assertTrue(charge.binding!!.primaryButton.isShown)
        assertNull(RideEndpoints.state(backend).rides["ride-14"]!!.payment)
    }

    @Test
    fun onceTheRemainderIsPaidOnlineTheWaitScreenPostsThePaymentAndTheChargeScreenShowsItPaid() {
        val (home, _) = acceptOffer("ride-15")
        val values = FinalPaymentValues(PaymentByLocationResponse(rideValue = 40.0,
            rideReceipt = RideReceipt(rideValue = 40.0, driverEarnings = 32.0, cashToBeCollected = 40.0),
            rideApplePayRemainingPayment = RideApplePayRemainingPayment(waitingScreenTime = 0.0)), 40.0)

        home.navigateToFinalPayment(values)
        var charge: PaymentChargeFragment? = null
        settle {
            charge = mainNav.childFragmentManager.fragments.filterIsInstance<PaymentChargeFragment>().singleOrNull()?.takeIf { it.view != null }
            charge != null
        }

        assertEquals(40.0, RideEndpoints.state(backend).rides["ride-15"]!!.payment!!["value"].toString().toDouble(), 0.001)
        assertEquals(android.view.View.VISIBLE, charge!!.binding!!.secondaryButton.visibility)
        assertEquals(android.view.View.GONE, charge!!.binding!!.primaryButton.visibility)
    }
}
