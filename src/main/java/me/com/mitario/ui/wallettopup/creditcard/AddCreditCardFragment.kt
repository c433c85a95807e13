/*
 * Runs a wallet top-up from this screen, either with a card typed into the form or with the first
 * saved card, which is offered in a confirmation dialog. A new card goes through validateInputs
 * and the confirmation dialog to submitPaymentRequest. It then passes through fetchCheckOutId and
 * onCheckoutIdReceived, which builds CardPaymentParams and hands a Transaction to paymentProvider.
 * The SDK callbacks, together with an OnNewIntent event from MainActivity, lead to
 * callHyperPayPaymentStatus, and its success runs onCardAdded and the success dialog. The mutable
 * fields checkoutId, pendingCheckoutId, cardBrand and transactionType are written by these
 * callbacks and by the text watcher, and are read by later steps.
 */
package me.com.mitario.ui.wallettopup.creditcard

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.databinding.AddCreditCardBinding
import com.oppwa.mobile.connect.exception.PaymentError
import com.oppwa.mobile.connect.exception.PaymentException
import com.oppwa.mobile.connect.payment.CheckoutInfo
import com.oppwa.mobile.connect.payment.card.CardPaymentParams
import com.oppwa.mobile.connect.provider.Connect
import com.oppwa.mobile.connect.provider.Transaction
import com.oppwa.mobile.connect.provider.TransactionType
import com.oppwa.mobile.connect.provider.d_2
import dagger.hilt.android.AndroidEntryPoint
import hyperpay.TransactionListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.constant.AppConstants
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.wallettopup.AllowedCardEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.domain.manager.IntentEvent
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.ui.MainActivity
import me.com.mitario.utils.CardNumberTextWatcher
import me.com.mitario.utils.CardNumberValidator
import me.com.mitario.utils.CardVendorResolver
import me.com.mitario.utils.ExpiryDateInputFilter
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.dialog.AlertDialogHelper
import me.com.mitario.utils.view.showSnackbar
import payment.HyperPaymentRequest
import routing.RouteQuery
import java.util.Locale

/**
 * The fragment acts as its own TextWatcher to detect the card brand, as the SDK's
 * TransactionListener, and as the toolbar's click listener for back.
 */
@AndroidEntryPoint
class AddCreditCardFragment :
    HiltCreditCardBaseFragment<AddCreditCardBinding>(R.layout.fragment_add_credit_card),
    TextWatcher,
    TransactionListener,
    ToolBarView.OnToolBarViewClickListener {
    private val viewModel: AddCreditCardViewModel by viewModels()
    private val navArgs: AddCreditCardFragmentArgs by navArgs()
    /**
     * Assigned in setupView. onTextChanged and observeCardData read it, so setupView must run
     * before either of them.
     */
    private lateinit var creditCardIconGetter: CardVendorResolver
    /**
     * Written only in paymentConfigRequestSucceeded. While it is empty, dismissDialogAndContinue
     * shows a generic message instead of polling the status.
     */
    private var checkoutId = ""
    /**
     * Holds the vendor name from the last brand match, and is empty when nothing matches. It is
     * upper-cased for CardPaymentParams, lower-cased for the status call, and sent as-is in the
     * checkout request.
     */
    private var cardBrand = ""
    /**
     * Stays null if there was no activity or construction threw; every call on it is then skipped
     * by the safe calls.
     */
    private var paymentProvider: d_2? = null
    /**
     * Holds the type name of the last completed transaction. Only SYNC makes
     * paymentConfigRequestSucceeded poll the status at once.
     */
    private var transactionType = ""
    /**
     * Stays null until the allowed-cards LiveData emits, and onTextChanged does no brand lookup
     * until then.
     */
    private var allowedCards: List<AllowedCardEntity>? = null
    /**
     * Holds only the confirmation dialog, so that dismissDialogAndContinue can close it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Holds the id that fetchCheckOutId delivered; transactionCompleted passes it on again.
     */
    private var pendingCheckoutId = ""
    private var isMadaCard = false

    @Inject
    lateinit var dbManager: DBManager

    @Inject
    lateinit var currencyRules: MoneyFormatter

    // ── Dialog helpers ───────────────────────────────────────────────
    private fun dismissDialogAndContinue() {
        alertDialog?.takeIf { it.isShowing }?.dismiss()

        if (checkoutId.isNotEmpty()) {
            callHyperPayPaymentStatus()
        } else {
            showSnackbar(getString(R.string.wallet_top_up_generic_message))
        }
    }

    // ── ViewModel wiring ─────────────────────────────────────────────

    private fun observeTopUpResult(
        isFromEvenPayCard: Boolean,
        paidAmount: String?,
    ) {
        // Each call adds its own observer to the same LiveData. The observer from setupView passes
        // false, so on Success it does nothing and only handles Failure.
        viewModel.getConfigLiveData().observe(viewLifecycleOwner) { result ->

            when (result) {
                is Result.Success -> {
                    // Only the call from onCardAdded passes true. A null paidAmount skips both the
                    // balance update and the dialog.
                    if (isFromEvenPayCard) {
                        paidAmount?.let { amount ->
                            DriverSessionState.driverSessionResponse?.let {
                                it.billing?.balance = amount.toDouble()
                            }
                            showSuccessDialog(amount)
                        }
                    }
                }

                is Result.Failure -> {
                    // A failed config fetch closes the screen and shows a toast with the server
                    // message.
                    activity?.onBackPressed()
                    ToastUtils.showShortToast(
                        requireContext(),
                        "Getting Credit Configs failed: ${result.message}",
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Called from the confirmation dialog's Yes button. The new-card path passes true with empty
     * id and brand, and the saved-card path passes false with that card's values.
     */
    private fun submitPaymentRequest(
        useOwnCard: Boolean,
        registrationId: String,
        savedCardBrand: String,
    ) {
        AnalyticsTracker.instance?.logPaymentConfirmed()
        if (useOwnCard) {
            // The currency falls back to the value_symbol string when the area has no currency
            // code. A null code and an empty string both take the fallback.
            val areaCurrency = DriverSessionState.area?.currencyCode
            fetchCheckOutId(
                RouteQuery(
                    currencyRules.roundAmount(navArgs.finalSelectedAmount.toDouble()),
                    AppConstants.PaymentMethod.WALLET_TOPUP.nameLowerCase(),
                    if (areaCurrency.isNullOrEmpty()) getString(R.string.value_symbol) else areaCurrency,
                    "DB",
                    cardBrand,
                ),
            )
        } else {
            // A saved card without a registration id never reaches the payment call.
            if (registrationId.isNotEmpty()) {
                useExistingCard(registrationId, savedCardBrand)
            } else {
                showSnackbar(getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Re-enables the submit button first, so any failure lets the user try again.
     */
    private fun showPaymentError(
        errorMessage: String,
        errorCode: Int,
    ) {
        var code = errorCode
        val binding = binding
        binding?.button?.isEnabled = true

        // A non-empty message decides the error code instead of the given one
        if (errorMessage.isNotEmpty()) {
            // Matching is case-sensitive and runs top-down, so the first branch that matches wins.
            // For example, "Expired Card" maps to 462 and the invalid-expiry snackbar, while
            // "Timeout" matches nothing, becomes 500 and shows the generic top-up message. With an
            // empty message the passed code is used unchanged, so 0 shows the connection error.
            code =
                when {
                    errorMessage.contains("card number") -> {
                        HyperPayUIConstants.INVALID_CARD_NUMBER
                    }

                    errorMessage.contains("Expired Card") || errorMessage.contains("expiry") -> {
                        HyperPayUIConstants.INVALID_EXPIRY_DATE
                    }

                    errorMessage.contains("CVV") -> {
                        HyperPayUIConstants.INVALID_CVV
                    }

                    errorMessage.contains("payment failed") || errorMessage.contains("Something went wrong") -> {
                        HyperPayUIConstants.PAYMENT_FAILED
                    }

                    else -> {
                        HyperPayUIConstants.INTERNAL_SERVER
                    }
                }
        }

        // A code outside these branches shows no snackbar, and only the button is re-enabled.
        when (code) {
            HyperPayUIConstants.INVALID_CARD_NUMBER -> {
                showSnackbar(getString(R.string.invalid_card_number))
            }

            HyperPayUIConstants.INVALID_EXPIRY_DATE -> {
                showSnackbar(getString(R.string.invalid_expiry_date))
            }

            HyperPayUIConstants.INVALID_CVV -> {
                showSnackbar(getString(R.string.invalid_cvv))
            }

            HyperPayUIConstants.GENERIC_ERROR, HyperPayUIConstants.NOT_AUTHORIZED -> {
                showSnackbar(getString(R.string.checkout_generic_error))
            }

            HyperPayUIConstants.INTERNAL_SERVER, HyperPayUIConstants.PAYMENT_FAILED -> {
                showSnackbar(getString(R.string.wallet_top_up_generic_message))
            }

            HyperPayUIConstants.CONNECTION_ERROR -> {
                showSnackbar(getString(R.string.error_conection))
            }
        }
    }

    /**
     * These codes are shared by the message mapping and the snackbar selection in
     * showPaymentError, so a code added here needs a branch in both.
     */
    private object HyperPayUIConstants {
        const val PAYMENT_FAILED = 400
        const val INTERNAL_SERVER = 500

        const val INVALID_CARD_NUMBER = 461

        const val INVALID_EXPIRY_DATE = 462

        const val INVALID_CVV = 463
        const val CONNECTION_ERROR = 0

        const val NOT_AUTHORIZED = 464

        const val GENERIC_ERROR = 465
    }

    // ── Payment flow ─────────────────────────────────────────────────

    private fun onCheckoutIdReceived(checkoutId: String) {
        // Stored before anything can throw, so transactionCompleted can still pass the id on.
        pendingCheckoutId = checkoutId

        try {
            activity?.let {
                paymentProvider?.Q(AddCreditCardActivityProvider(it))
            }
            // Reads the field text at this moment, so edits made after confirmation are used. The
            // month is the text before "/": "07/27" gives "07", and RideUtils.parseExpiryYear
            // reads the year from the same text.
            val cardPaymentParams =
                CardPaymentParams(
                    pendingCheckoutId,
                    cardBrand.uppercase(Locale.getDefault()),
                    binding?.cardNumberInput?.text.toString(),
                    binding?.holderNameInput?.text.toString(),
                    binding?.expiryInput?.text?.split("/")?.get(0),
                    RideUtils.parseExpiryYear(binding?.expiryInput?.text.toString()),
                    binding?.cvvInput?.text.toString(),
                ).apply {
                    r("example.driver://result")
                    l0(binding?.checkBox?.isChecked == true)
                }

            val paymentTransaction = Transaction(cardPaymentParams)
            paymentProvider?.R(paymentTransaction, this)
        } catch (e: PaymentException) {
            // SDK exceptions are shown through the same message-to-code mapping as server
            // failures.
            showPaymentError(e.error.errorMessage, e.error.e().errorCode)
        }
    }

    /**
     * Success handling waits for the config LiveData to emit Success; only then are the balance
     * and the success dialog updated.
     */
    private fun onCardAdded(balance: String?) {
        AnalyticsTracker.instance?.logTopUpSucceeded()
        AnalyticsTracker.instance?.logCreditCardTopUpSucceeded()
        // The extra first-top-up event is logged only when the session config flags it.
        if (DriverSessionState.creditCardTopUpConfig?.firstCreditTopUp == true) {
            AnalyticsTracker.instance?.logFirstCreditCardTopUp()
        }
        observeTopUpResult(true, balance)
    }

    /**
     * The saved-card path sends the amount without currencyRules.roundAmount and passes the area
     * currency as is, even when it is null, unlike the new-card path.
     */
    private fun useExistingCard(
        registrationId: String,
        savedCardBrand: String,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            coroutineScope {
                val areaCurrency = DriverSessionState.area?.currencyCode
                viewModel
                    .makeHyperPaymentForSavedCard(
                        HyperPaymentRequest(
                            navArgs.finalSelectedAmount.toDouble(),
                            savedCardBrand,
                            registrationId,
                            AppConstants.PaymentMethod.WALLET_TOPUP.nameLowerCase(),
                            areaCurrency,
                            "DB",
                        ),
                    ).collect { result ->
                        when (result) {
                            is Result.Failure -> {
                                hideProgressDialog()
                                // A Failure without an errorCode only hides the progress dialog
                                // and shows no message.
                                result.errorCode?.let {
                                    showPaymentError(
                                        result.message,
                                        it,
                                    )
                                }
                            }

                            is Result.Loading -> {
                                showProgressDialog()
                            }

                            is Result.Empty -> {}

                            is Result.Success -> {
                                hideProgressDialog()
                                // A null balance still reaches onCardAdded and logs the analytics,
                                // but observeTopUpResult then skips the dialog.
                                onCardAdded(result.data?.balance?.value)
                            }
                        }
                    }
            }
        }
    }

    private fun fetchCheckOutId(checkoutRequest: RouteQuery) {
        // Collection is tied to the current back-stack entry's lifecycle, not the view's. It runs once:
        // repeated on each return to STARTED (as after the 3-D Secure page), it would ask for a new checkout.
        findNavController().currentBackStackEntry?.lifecycleScope?.launch {
            // If there is no current back-stack entry, nothing is launched and no progress dialog
            // appears.
            coroutineScope {
                viewModel.fetchCheckoutID(checkoutRequest).collect { response ->
                    when (response) {
                        is Result.Failure -> {
                            hideProgressDialog()
                            response.errorCode?.let {
                                showPaymentError(
                                    response.message,
                                    it,
                                )
                            }
                        }

                        is Result.Loading -> {
                            showProgressDialog()
                        }

                        is Result.Empty -> {}

                        is Result.Success -> {
                            hideProgressDialog()
                            // A Success without a checkoutId hides the progress dialog and stops
                            // there.
                            response.data?.checkoutId?.let { onCheckoutIdReceived(it) }
                        }
                    }
                }
            }
        }
    }

    private fun callHyperPayPaymentStatus() {
        // getViewLifecycleOwner throws when there is no view, so a call made while the view is
        // gone, for example from an SDK callback, returns early.
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            // This block runs once per call, so fetchHyperPayPaymentStatus is not called again
            // when the view returns to STARTED.
            coroutineScope {
                viewModel
                    .fetchHyperPayPaymentStatus(
                        checkoutId,
                        cardBrand.lowercase(),
                        AppConstants.PaymentMethod.WALLET_TOPUP.nameLowerCase(),
                    ).collect { response ->
                        when (response) {
                            is Result.Failure -> {
                                hideProgressDialog()
                                response.errorCode?.let {
                                    showPaymentError(
                                        response.message,
                                        it,
                                    )
                                }
                            }

                            is Result.Loading -> showProgressDialog()
                            is Result.Empty -> {}
                            is Result.Success -> {
                                hideProgressDialog()
                                // Success counts as paid only when a balance value is present. A
                                // response with an empty balance goes to showPaymentError with an
                                // empty message and PAYMENT_FAILED, which shows the generic top-up
                                // message.
                                if (!response.data
                                        ?.balance
                                        ?.value
                                        .isNullOrEmpty()
                                ) {
                                    onCardAdded(response.data?.balance?.value)
                                } else {
                                    showPaymentError(
                                        "",
                                        HyperPayUIConstants.PAYMENT_FAILED,
                                    )
                                }
                            }
                        }
                    }
            }
        }
    }

    // ── Card detection ───────────────────────────────────────────────

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // A null text leaves the icon and the brand unchanged.
        if (s == null) return
        // Clearing the field resets the icon and the brand, so validateInputs will then reject the
        // card.
        if (s.isEmpty()) {
            val binding = binding
            binding?.imageView?.setImageResource(0)
            cardBrand = ""
            return
        }

        val cardNumber = s.toString()
        // Until the allowed cards load, typing leaves the previous icon and brand in place.
        val allowedCards = this.allowedCards?.mapNotNull { it.allowedCards } ?: return
        // Spaces are stripped before the lookup, so "4111 1111" is looked up as "41111111".
        val cardInfo =
            creditCardIconGetter.findCardConfig(
                cardNumber.replace(" ", ""),
                allowedCards,
            )

        // When no card config matches, the icon and the brand are reset.
        if (cardInfo == null) {
            // The checkbox keeps whatever visibility it had; only a match changes it.
            binding?.imageView?.setImageResource(0)
            cardBrand = ""
        }
        cardInfo?.let { info ->
            val binding = binding
            binding?.imageView?.setImageResource(info.drawableId)
            cardBrand = info.vendorName

            val checkBox = binding?.checkBox
            // A mada match hides the checkbox, and any other brand shows it.
            if (cardBrand == "mada") {
                checkBox?.visibility = View.GONE
            } else {
                checkBox?.visibility = View.VISIBLE
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun afterTextChanged(s: Editable?) {}

    // ── UI ───────────────────────────────────────────────────────────

    private fun showSuccessDialog(amount: String) {
        // The first value is the amount selected on the previous screen, and the second is the
        // balance passed in.
        val formattedAmount =
            currencyRules.formatCurrency(
                navArgs.finalSelectedAmount.toDouble(),
                withSymbol = true,
            )
        val formattedBalance =
            currencyRules.formatCurrency(
                amount.toDouble(),
                withSymbol = true,
            )

        val message =
            getString(
                R.string.top_up_successful_message,
                formattedAmount,
                formattedBalance,
            )

        // Continue is the only way out of the dialog, and it navigates to home.
        AlertDialogHelper(
            context = requireContext(),
            message = message,
            title = "",
            isAlert = false,
            isCancelable = false,
        ).apply {
            setCancelable(false)
            setNeutralButton(getString(R.string.continue_label)) {
                findNavController().navigate(
                    AddCreditCardFragmentDirections.actionAddCreditCardFragmentToHomeFragment(),
                )
            }
        }.build()
            .show()
    }

    private fun showConfirmationDialog(
        value: String?,
        isNewCard: Boolean,
        cardId: String,
        cardBrand: String,
    ) {
        // Takes the last four characters of the value: "4111 1111 1111 1234" gives "1234".
        val lastFor = value?.substring(value.length - 4)
        val message = getString(R.string.credit_card_confirmation_message, lastFor)
        // The text goes into the title and the body stays empty. The cardBrand parameter here
        // shadows the field and is passed on as savedCardBrand.
        alertDialog =
            AlertDialogHelper(
                context = requireContext(),
                message = "",
                title = message,
                isAlert = false,
                isCancelable = false,
            ).apply {
                setCancelable(false)
                setNegativeButton(getString(R.string.no)) {
                    // Declining re-enables the submit button, which was disabled before a
                    // saved-card dialog was shown.
                    binding?.button?.isEnabled = true
                }
                setPositiveButton(getString(R.string.yes)) {
                    submitPaymentRequest(isNewCard, cardId, cardBrand)
                }
            }.build()
                .apply { show() }
    }

    private fun showSnackbar(message: String) {
        // Nothing is shown once the binding is gone.
        binding?.button?.showSnackbar(message, 0)
    }

    // ── Input validation ─────────────────────────────────────────────

    private fun validateInputs(
        cardHolderName: String,
        cardNumber: String,
        expiryMonth: String,
        cvv: String,
        cardName: String,
    ): Boolean =
        binding?.run {
            // Checks run in field order and stop at the first failure, so the error states of
            // later fields are left as they were. The expiryMonth parameter receives the full
            // expiry text from onSubmitClicked.
            if (cardHolderName.isEmpty()) {
                holderNameLayout.error = getString(R.string.card_holder_name_error)
                holderNameLayout.isErrorEnabled = true
                return false
            } else {
                holderNameLayout.isErrorEnabled = false
            }

            if (cardNumber.isEmpty()) {
                cardNumberLayout.error = getString(R.string.card_number_error)
                cardNumberLayout.isErrorEnabled = true
                return false
            }

            // cardName is the detected brand, so a number that passes Luhn but matches no allowed
            // card is still reported as invalid.
            if (cardName.isEmpty() ||
                !CardNumberValidator.isValidLuhn(cardNumber)
            ) {
                cardNumberLayout.error =
                    getString(R.string.invalid_card)
                cardNumberLayout.isErrorEnabled = true
                return false
            }

            cardNumberLayout.isErrorEnabled = false

            if (expiryMonth.isEmpty()) {
                expiryLayout.error = getString(R.string.card_exp_date_error)
                expiryLayout.isErrorEnabled = true
                return false
            } else {
                expiryLayout.isErrorEnabled = false
            }
            // The format check runs only after the emptiness check, and both use the same expiry
            // error layout.
            if (!RideUtils.isExpirationDateValid(expiryMonth)) {
                expiryLayout.error = getString(R.string.invalid_expiry_date)
                expiryLayout.isErrorEnabled = true
                return false
            }
            expiryLayout.isErrorEnabled = false

            if (cvv.isEmpty()) {
                cvvLayout.error = getString(R.string.card_cvv_code)
                cvvLayout.isErrorEnabled = true
                return false
            } else {
                cvvLayout.isErrorEnabled = false
            }

            true
        } ?: true

    private fun observeCardData() {
        // The mada bins feed the resolver that onTextChanged uses, so brand detection improves
        // once they arrive.
        viewModel.getMadaCardBinsLiveData().observe(viewLifecycleOwner) { bins ->
            creditCardIconGetter.addMadaBins(bins)
        }

        viewModel.getAllowedCardsLiveData().observe(viewLifecycleOwner) { cards ->
            this.allowedCards = cards
        }

        // Only the first saved card is offered. The button stays disabled while the dialog is up.
        // If that card has no brand, no dialog opens and the button stays enabled.
        viewModel.getHyperPayCardsLiveData().observe(viewLifecycleOwner) { data ->
            if (data.isNotEmpty()) {
                val firstData = data[0]
                val cardName = firstData.ccName
                val cardNumber = firstData.ccNumber
                val binding = binding

                if (!cardName.isNullOrEmpty() && !cardNumber.isNullOrEmpty()) {
                    firstData.cardBrand?.let { brand ->
                        binding?.button?.isEnabled = false
                        showConfirmationDialog(
                            cardNumber,
                            false,
                            firstData.registrationId,
                            brand,
                        )
                    }
                } else {
                    binding?.button?.isEnabled = true
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.instance?.logAddCardScreenOpened()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // A session without an area code leaves the screen at once.
        if (DriverSessionState.area?.code
                .isNullOrEmpty()
        ) {
            activity?.onBackPressed()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = AddCreditCardBinding.inflate(inflater, container, false)

    /**
     * This and the next two overrides are base-class hooks mapped onto this fragment's private
     * setup functions.
     */
    override fun initViews() = setupView()

    // ── Click listeners ──────────────────────────────────────────────

    override fun setupListeners() = setupClickListeners()

    override fun observeViewModel() = subscribeEvent()

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    private fun setupClickListeners() {
        binding?.run {
            // Back clicks from the toolbar arrive in onBackClicked.
            toolBar.setOnToolBarViewClickListener(this@AddCreditCardFragment)
            button.setOnClickListener { onSubmitClicked(it) }
        }
    }

    /**
     * Each field holds what its id names; setupView and onCheckoutIdReceived read them the same way.
     */
    private fun onSubmitClicked(view: View) {
        // The submission is logged before validation, so invalid attempts are counted too.
        AnalyticsTracker.instance?.logAddCardSubmitted(navArgs.finalSelectedAmount)
        binding?.run {
            if (validateInputs(
                    holderNameInput.text.toString(),
                    cardNumberInput.text.toString(),
                    expiryInput.text.toString(),
                    cvvInput.text.toString(),
                    cardBrand,
                )
            ) {
                // isMadaCard reflects the brand at the moment of submission.
                isMadaCard =
                    cardBrand == "mada"
                // The confirmation shows the last four characters of the card number. A new card
                // has no registration id or saved brand; submitPaymentRequest reads the cardBrand
                // field instead.
                showConfirmationDialog(cardNumberInput.text.toString(), true, "", "")
            }
        }
    }

    private fun subscribeEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED. If the host is not
            // MainActivity, no events are collected.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val activity = activity
                val mainActivity = activity as? MainActivity ?: return@repeatOnLifecycle

                mainActivity.intentEventsFlow.collect { event ->
                    when (event) {
                        is IntentEvent.OnNewIntent -> dismissDialogAndContinue()
                        else -> {}
                    }
                }
            }
        }
    }

    // ── Hyper Pay SDK callbacks ──────────────────────────────────────

    override fun paymentConfigRequestFailed(p0: PaymentError) {
        super.paymentConfigRequestFailed(p0)
        // A config request failure uses the same error mapping as every other failure.
        showPaymentError(p0.errorMessage, p0.e().errorCode)
    }

    override fun paymentConfigRequestSucceeded(p0: CheckoutInfo) {
        super.paymentConfigRequestSucceeded(p0)
        // A null or empty value only shows a generic message and leaves checkoutId unchanged.
        // Otherwise non-SYNC types poll later, from dismissDialogAndContinue.
        if (p0.k().isNullOrEmpty()) {
            showSnackbar(getString(R.string.wallet_top_up_generic_message))
        } else {
            checkoutId = p0.k().toString()
            if (transactionType == TransactionType.SYNC.name) {
                callHyperPayPaymentStatus()
            }
        }
    }

    override fun transactionCompleted(p0: Transaction) {
        // Only ASYNC transactions with a value navigate to the web-view destination, and that
        // navigation is launched on the main dispatcher.
        if (p0.p().name == TransactionType.ASYNC.name) {
            p0.m()?.let { redirectUrl ->
                CoroutineScope(Dispatchers.Main).launch {
                    navigateSafely(
                        AddCreditCardFragmentDirections
                            .actionAddCreditCardFragmentToWebViewFragment(
                                redirectUrl,
                                getString(R.string.add_card),
                            ),
                    )
                }
            }
        }
        // The type is recorded before the call on paymentProvider, so
        // paymentConfigRequestSucceeded sees this transaction's type.
        transactionType = p0.p().name
        paymentProvider?.c(pendingCheckoutId, this)
    }

    override fun transactionFailed(
        p0: Transaction,
        p1: PaymentError,
    ) {
        // The transaction itself is not used; only the error's message and code are shown.
        showPaymentError(p1.errorMessage, p1.e().errorCode)
    }

    // ── Setup ────────────────────────────────────────────────────────

    private fun setupView() {
        binding?.toolBar?.initToolbar()
        // Registered early so that a config failure closes the screen even before any payment.
        observeTopUpResult(false, "")
        // Must be created before the text listener and observeCardData use it, since it is
        // lateinit.
        creditCardIconGetter = CardVendorResolver()
        binding?.run {
            // Card-number formatting and brand detection both hang on cardNumberInput.
            cardNumberInput.addTextChangedListener(CardNumberTextWatcher())
            // Turning off long-click and selection removes the selection and copy/paste menu on
            // the number and expiry fields.
            cardNumberInput.isLongClickable = false
            cardNumberInput.setTextIsSelectable(false)
            expiryInput.isLongClickable = false
            expiryInput.setTextIsSelectable(false)
            // Assigning the array replaces any filters the layout set, leaving only the expiry
            // filter.
            expiryInput.filters = arrayOf<InputFilter>(ExpiryDateInputFilter())
            // The layout_direction string chooses the title: "LTR" shows the English text, and any
            // other value shows the Arabic one.
            with(DriverSessionState.creditCardTopUpConfig) {
                this?.amountScreenTitle?.let { title ->
                    textView.text =
                        if (getString(R.string.layout_direction) == "LTR") {
                            title.en
                        } else {
                            title.ar
                        }
                }
            }
            // Added after the formatting watcher, so brand detection sees the text after that
            // watcher has run.
            cardNumberInput.addTextChangedListener(this@AddCreditCardFragment)
        }
        try {
            // The provider is created in LIVE mode with the activity cast to MainActivity. A
            // PaymentException is shown and leaves the provider null.
            paymentProvider =
                activity?.let { d_2(it as MainActivity, Connect.ProviderMode.LIVE) }
        } catch (ee: PaymentException) {
            showPaymentError(
                ee.error.errorMessage,
                ee.error.e().errorCode,
            )
        }
        // Runs last, because its observers need creditCardIconGetter to exist.
        observeCardData()
    }
}
