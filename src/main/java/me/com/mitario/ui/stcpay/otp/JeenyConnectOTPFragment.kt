/*
 * Drives a one-time-code entry screen for phone login and STC Pay payment, from requesting the
 * code to verifying what the user types or what arrives by SMS. initViews picks the path from the
 * navigation argument: login-OTP sends a code straight away for the passed temporary token, and
 * any other value first opens an OTP session. Each request flow is collected into a view-model
 * state flow, and the observers attached in observeViewModel react to it. A session success stores
 * its token and sends the code, a send success disables resend and starts the countdown, and an
 * empty countdown event re-enables resend. token, otpAction and remainingSeconds are the state
 * these steps share, and the SMS consent launcher must exist before any SMS broadcast arrives.
 */
package me.com.mitario.ui.stcpay.otp

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import app.databinding.FragmentStcPayOtpBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import me.com.mitario.ui.login.views.CallForVerificationButton
import me.com.mitario.ui.stcpay.stcbottomsheet.STCPayBottomSheet
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.isArabicLocale
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.PhoneDialer
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.Utils
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.ui.ride.boardquestion.BoardQuestionEvent
import me.com.mitario.utils.view.setClickHandler
import me.com.mitario.utils.view.show

/**
 * Also acts as the toolbar's click listener, so the toolbar back action and the system back press
 * both end in navigateUp.
 */
class JeenyConnectOTPFragment : JeenyConnectOTPBaseFragment<FragmentStcPayOtpBinding>(R.layout.fragment_stc_pay_otp),
    ToolBarView.OnToolBarViewClickListener {

    companion object {
        fun newInstance(): JeenyConnectOTPFragment = JeenyConnectOTPFragment()
    }

    /**
     * Token sent with both the resend and the verify requests. It is set from the navigation
     * argument on the login-OTP path, or from the session response on other paths, and stays null
     * until one of those happens.
     */
    var token: String? = null
    var phoneNumber: String? = null
    var resendCount = 0
    /**
     * Action name sent with every OTP request. It is filled by getOtpActionName in initViews, so
     * it stays empty until then.
     */
    private var otpAction = ""
    /**
     * Passed to viewModel.startCountDown each time resend is disabled, so every resend waits 45
     * seconds.
     */
    private var resendTimeoutSeconds = 45L
    /**
     * Only ever 0 or 1, set by the count observer. setResendEnabled and showLoginOtpState read it
     * to tell whether the countdown is over.
     */
    private var remainingSeconds = 0

    @Inject
    lateinit var parserUtil: ParserUtil

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var translationManager: TranslationHelper

    @Inject
    lateinit var deviceUtils: DeviceUtil

    @Inject
    lateinit var sharedPrefs: PreferenceStore

    private lateinit var smsConsentLauncher: ActivityResultLauncher<Intent>
    private var smsAutoFilled = false
    /**
     * Last code pulled from a consented SMS.
     */
    private var smsCode = ""
    /**
     * Created in initViews. Until then every null-safe call on it does nothing.
     */
    private var stcBottomSheet: STCPayBottomSheet? = null
    private var otpComplete = false
    private var spannableHint = SpannableString("")

    /**
     * navigation is a string compared against NavigationOTP enum names, not an enum value.
     */
    val navArgs: JeenyConnectOTPFragmentArgs by navArgs()
    internal val viewModel by viewModels<STCPayOTViewModel>()
    internal val navController by lazy { findNavController() }

    /**
     * Handles the SMS Retriever broadcast. On a SUCCESS status it launches the consent screen,
     * whose result reaches handleSmsConsentResult through smsConsentLauncher. Any other status is
     * ignored, and the user types the code by hand.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    // Get consent intent
                    val consentIntent =
                        extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // If no activity can show the consent screen, the error is only printed
                        // and the screen carries on with manual entry.
                        smsConsentLauncher.launch(consentIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStcPayOtpBinding =
        FragmentStcPayOtpBinding.inflate(inflater, container, false)

    /**
     * Runs the view set-up in order: the call-for-verification dialog is hidden, verify starts
     * disabled, SMS listening begins, and only then is the first network request fired.
     */
    override fun initViews() {
        viewModel.hideDialog()
        setVerifyButtonEnabled(false)
        registerSmsReceiver()
        registerSmsRetriever()
        showPhoneHintIfNeeded()
        stcBottomSheet = STCPayBottomSheet(requireContext())
        binding?.labelText?.text = resources.getString(R.string.stc_otp_description)
        otpAction = getOtpActionName()
        // Only this branch assigns token here. Other flows take it from the OTP session created
        // below (the session observer); until then the verify tap is ignored.
        if (navArgs.navigation == NavigationOTP.LOGIN_OTP.name) {
            token = navArgs.temporaryToken
            sendOTPTokenV2(navArgs.temporaryToken, NavigationOTP.LOGIN_OTP.name.lowercase())
        } else {
            createOTPSessionV2(otpAction)
        }
    }

    override fun setupListeners() {
        binding?.apply {
            toolBar.setOnToolBarViewClickListener(this@JeenyConnectOTPFragment)
            // The verify button follows the flag the OTP view reports on each character change, so
            // a partly filled field keeps it disabled.
            otpView.setOnCharacterUpdatedListener { value ->
                setVerifyButtonEnabled(value)
            }

            // The timer text is only clickable once setResendEnabled(true) has run, so taps during
            // the countdown do nothing.
            timerText.setOnClickListener {
                retryOtpRequest()
            }

            iconImage.setClickHandler {
                navController.navigateUp()
            }

            headerText.setClickHandler {
                navController.navigateUp()
            }

            // STC Pay hides the phone header and back icon. The two login flows show the phone
            // number as a tappable header that navigates up. Any other navigation value keeps the
            // layout's defaults.
            if (navArgs.navigation == NavigationOTP.STC.name) {
                footerText.text = getString(R.string.stc_pay)
                headerText.visibility = View.GONE
                iconImage.visibility = View.GONE
            } else if (navArgs.navigation == NavigationOTP.LOGIN.name ||
                navArgs.navigation == NavigationOTP.LOGIN_OTP.name
            ) {
                footerText.text = getString(R.string.verify_phone)
                headerText.visibility = View.VISIBLE
                iconImage.visibility = View.VISIBLE
                headerText.text = navArgs.phoneNumber
            }

            actionButton.setClickHandler {

                // A missing network only produces a translated toast, and no request is made.
                if (!deviceUtils.isNetworkAvailable(requireActivity())) {
                    ToastUtils.showShortToast(
                        requireActivity(),
                        translationManager.translate("error_conection")
                    )
                    return@setClickHandler
                }
                val tokenValue = token ?: return@setClickHandler
                val otp = binding?.otpView?.stringFromFields ?: return@setClickHandler
                verifyOTPV2(tokenValue, otpAction, otp)
            }
        }
        // Tied to viewLifecycleOwner, so the callback is dropped with the view. While it is
        // active, back always navigates up instead of the activity's default handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.navigateUp()
                }
            }
        )
    }

    /**
     * Every request below writes into one of the view model's flows, so these observers must be
     * attached before those results matter to the screen.
     */
    override fun observeViewModel() {
        attachCreateOTPSessionObserver()
        attachSendOTPTokenObserver()
        attachVerifyOTPObserver()
        attachCountObserver()
    }

    /**
     * Clears and re-enables the OTP field, then asks for a new code. The countdown is restarted by
     * the send observer on success, not here.
     */
    private fun retryOtpRequest() {
        if (!deviceUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.showShortToast(
                requireActivity(),
                translationManager.translate("error_conection")
            )
            return
        }
        binding?.otpView?.let {
            it.isEnabled = true
            it.clear(true)
        }

        // A new code is sent only when otpAction equals one of these two enum values, and any
        // other action just leaves the cleared field. The login-OTP case reuses the navigation
        // token. The STC case needs the session token and does nothing while that is null.
        when (otpAction) {
            NavigationOTP.LOGIN_OTP.value -> sendOTPTokenV2(navArgs.temporaryToken, otpAction)
            NavigationOTP.STC.value -> token?.let { sendOTPTokenV2(it, otpAction) }
        }
    }

    private fun registerSmsRetriever() {
        // Starts the SMS User Consent listener. With a null sender, a message from any sender can
        // raise the consent prompt.
        val task: Task<Void> = SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null /* or null */)
        task.addOnSuccessListener { }
        task.addOnFailureListener { }
    }

    private fun showPhoneHintIfNeeded() {
        // In an Arabic locale the OTP view is forced left-to-right, so the digits fill in the same
        // order as in other locales.
        if (isArabicLocale()) {
            binding?.let { ViewCompat.setLayoutDirection(it.otpView, ViewCompat.LAYOUT_DIRECTION_LTR) }
        }
    }

    /**
     * On consent, the extracted code is written into the OTP view and verify is enabled directly,
     * without relying on the character listener. A denial or an empty result only clears
     * smsAutoFilled, and the field keeps what the user typed.
     */
    private fun handleSmsConsentResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            smsCode = PhoneDialer.extractFourDigits(message)
            binding?.otpView?.setText(smsCode)
            smsAutoFilled = true
            setVerifyButtonEnabled(true)
        } else {
            smsAutoFilled = false
        }
    }

    /**
     * Passes the navigation arguments through unchanged to the awaiting-verification screen.
     */
    private fun navigateToNextScreen() {
        val action = JeenyConnectOTPFragmentDirections.actionToAwaitingVerification(
            navArgs.phoneNumber,
            navArgs.temporaryToken,
            navArgs.regionCode,
            navArgs.ivrNumber,
            navArgs.contactSupportNumber
        )
        findNavController().navigate(action)
    }

    /**
     * true makes both the timer text and the bottom sheet's button a working resend. false greys
     * the timer out, blocks taps and restarts the 45-second countdown, so each disable begins a
     * fresh wait.
     */
    private fun setResendEnabled(enabled: Boolean) {
        if (enabled) {
            stcBottomSheet?.binding?.actionButton?.isEnabled = true
            stcBottomSheet?.binding?.actionButton?.text = translationManager.translate("resend_code")
            binding?.timerText?.isClickable = true
            binding?.timerText?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.defaultPurpleColor
                )
            )
            binding?.timerText?.text = getString(R.string.resend_code)
        } else {

            // The call-for-verification background is applied only when the last count event was
            // empty.
            if (remainingSeconds <= 0) {
                binding?.timerText?.background =
                    resources.getDrawable(R.drawable.bg_call_for_verification)
            }
            binding?.timerText?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.grey_7
                )
            )
            binding?.timerText?.isClickable = false
            stcBottomSheet?.binding?.actionButton?.isEnabled = false
            viewModel.startCountDown(resendTimeoutSeconds)
        }
    }

    /**
     * Only the disabled branch forces white text. Enabling changes just the tint and the enabled
     * flag.
     */
    private fun setVerifyButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding?.actionButton?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.defaultPurpleColor
                    )
                )
            binding?.actionButton?.isEnabled = true
        } else {
            binding?.actionButton?.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.defaultPurpleColorDisable
                    )
                )
            binding?.actionButton?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            binding?.actionButton?.isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must be registered while the fragment is being created (registering it
        // any later throws). smsReceiver calls launch on it, so this must happen
        // before any SMS broadcast is handled.
        smsConsentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleSmsConsentResult(result.resultCode, result.data)
            }
    }

    private fun attachCreateOTPSessionObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // On the view lifecycle, CREATED holds until the view is destroyed, so this collects
            // once for the life of the view. The older session call (the 403 fallback in
            // handleSessionError) answers in createOTPSessionResult, handled the same way.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                merge(viewModel.createOTPSessionState, viewModel.createOTPSessionResult).collect { result ->
                    if (result is Result.Success) {
                        // The session's token is kept (and stored for the STC Pay transfer) and the
                        // code is sent for it.
                        token = result.data?.temporaryToken
                        sharedPrefs.putValue("stc_pay_temporary_token", token)
                        token?.let { sendOTPTokenV2(it, otpAction) }
                        setResendEnabled(false)
                    } else if (result is Result.Failure) {
                        handleSessionError(result)
                    }
                }
            }
        }
    }

    private fun attachSendOTPTokenObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Any send result closes the progress dialog. Only a success also locks resend and
                // starts the countdown, so a failed send leaves the resend control as it was.
                viewModel.sendOTPTokenState.collect { result ->
                    if (result is Result.Success) {
                        dismissSafely(progressDialog)
                        setResendEnabled(false)
                    } else if (result is Result.Failure) {
                        dismissSafely(progressDialog)
                    }
                }
            }
        }
    }

    private fun attachVerifyOTPObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeVerifyOtp()
            }
        }
    }

    private fun attachCountObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected for the whole view lifecycle without repeatOnLifecycle. EmptyEvent maps to
            // 0 remaining seconds and moves the screen into its resend state, while any other
            // event maps to 1 and changes nothing visible. For example, EmptyEvent on the STC path
            // only re-enables resend.
            viewModel.boardQuestion.collect { event ->
                val seconds = if (event == BoardQuestionEvent.EmptyEvent) 0 else 1
                remainingSeconds = seconds
                if (seconds <= 0) {
                    showLoginOtpState()
                }
            }
        }
    }

    /**
     * Runs ActiveRideCollector for this fragment each time the fragment reaches CREATED.
     */
    internal fun getActiveRide() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ActiveRideCollector(this@JeenyConnectOTPFragment)()
            }
        }
    }

    private fun createOTPSessionV2(otpAction: String = "") {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collect forwards every emission of the request flow into createOTPSessionState,
                // the flow that attachCreateOTPSessionObserver reads. The request and its handling
                // are linked only through that shared flow.
                viewModel.createOTPSessionV2(navArgs.phoneNumber, navArgs.regionCode, otpAction).collect(viewModel.createOTPSessionState)
            }
        }
    }

    /**
     * Runs createSessionAction for this fragment each time the fragment reaches CREATED.
     */
    internal fun createSession() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                createSessionAction(this@JeenyConnectOTPFragment)
            }
        }
    }

    private fun sendOTPTokenV2(token: String, action: String) {
        // hideProgress only fires an analytics event. The dialog shown on the previous line is
        // dismissed by the send observer when the request succeeds or fails.
        showProgressDialog()
        hideProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The send result is forwarded into sendOTPTokenState, where
                // attachSendOTPTokenObserver closes the dialog.
                viewModel.sendOTPTokenV2(token, action).collect(viewModel.sendOTPTokenState)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // context is null once the fragment is detached, and then nothing is unregistered.
        context?.unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        registerSmsReceiver()
    }

    private fun registerSmsReceiver() {
        // Only broadcasters holding SmsRetriever.SEND_PERMISSION can reach the receiver. A null
        // handler delivers onReceive on the main thread, which the UI work in
        // handleSmsConsentResult needs.
        context?.registerReceiver(
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    /**
     * Shows the progress dialog and fires an analytics event, then forwards the verify result into
     * verifyOTPState for observeVerifyOtp.
     */
    private fun verifyOTPV2(token: String, action: String, otp: String) {
        showProgressDialog()
        showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.verifyOTPV2(token, action, otp).collect(viewModel.verifyOTPState)
            }
        }
    }

    private fun showProgress() {
        AnalyticsTracker.getInstance()?.cleverTapAction229()
    }

    private fun hideProgress() {
        AnalyticsTracker.getInstance()?.cleverTapAction082()
    }

    /**
     * Starts a phone call to the IVR number and then moves on to the awaiting-verification screen.
     * The Compose call-for-verification button triggers it.
     */
    private fun shareSessionAndNavigate() {
        PhoneDialer.dialNumber(
            requireContext(),
            navArgs.ivrNumber
        )
        navigateToNextScreen()
    }

    /**
     * Shows the progress dialog, then runs updateDeviceLambda for this fragment each time the
     * fragment reaches CREATED.
     */
    internal fun updateDevice() {
        showProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                updateDeviceLambda(this@JeenyConnectOTPFragment)
            }
        }
    }

    /**
     * An empty message falls back to the generic server error string, so the user always sees some
     * text.
     */
    internal fun showErrorMessage(message: String) {
        if (message.isNotEmpty()) {
            ToastUtils.showLongToast(requireContext(), message)
        } else {
            val errorMessage = resources.getString(R.string.generic_server_error)
            ToastUtils.showLongToast(requireContext(), errorMessage)
        }
    }

    private fun setSTCBottomSheetContent(
        title: String,
        subtitle: SpannableString,
        ok: Boolean,
    ) {
        stcBottomSheet?.let { stcSheet ->
            if (ok) {
                stcSheet.binding.actionButton.text = translationManager.translate("button_ok")
            }
            stcSheet.setup(title, subtitle) {
                stcSheet.dismiss()
            }
            stcSheet.show()
            stcSheet.binding.actionButton.setOnClickListener {
                if (ok) {
                    findNavController().navigate(R.id.action_jeenyConnectOTPFragment_to_homeFragment)
                } else {
                    retryOtpRequest()
                    stcSheet.dismiss()
                }
            }
            BottomSheet.show(this, stcSheet)
        }
    }

    /**
     * The Compose content is disposed when the view tree's lifecycle is destroyed, so it does not
     * outlive the fragment's view. Its visibility follows viewModel.dialogVisible, which is hidden
     * in initViews and shown from showLoginOtpState.
     */
    override fun onBindingCreated(binding: FragmentStcPayOtpBinding?) {

        binding?.composeTop?.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                CallForVerificationButton(
                    viewModel.dialogVisible,
                    translationManager
                ) { shareSessionAndNavigate() }
            }
        }
    }

    /**
     * Maps the navigation name to the action sent to the server: LOGIN_OTP to "login_otp", STC to
     * "stc_payment_otp", and any other value, including LOGIN, to an empty string.
     */
    private fun getOtpActionName(): String {
        return when (navArgs.navigation) {
            NavigationOTP.LOGIN_OTP.name -> {
                "login_otp"
            }

            NavigationOTP.STC.name -> {
                "stc_payment_otp"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Both branches enable resend. Only the login-OTP path, once the count has reached zero, also
     * shows the "not received" text, hides the timer and shows the call option when an IVR number
     * was passed.
     */
    private fun showLoginOtpState() {
        if (remainingSeconds <= 0 && navArgs.navigation == NavigationOTP.LOGIN_OTP.name) {
            binding?.titleText?.visibility = View.VISIBLE
            binding?.rootLayout?.visibility = View.VISIBLE
            binding?.subtitleText?.visibility = View.VISIBLE
            binding?.titleText?.text =
                translationManager.translate("otp_not_recieved")

            if (navArgs.ivrNumber.isNotEmpty()) {
                viewModel.showDialog()
            }
            binding?.timerText?.visibility = View.GONE
            setResendEnabled(true)
        } else {
            setResendEnabled(true)
        }
    }

    /**
     * Closes the progress dialog before branching, so the dialog does not stay up on either path.
     */
    internal fun handleSessionError(failure: Result.Failure<*>) {
        dismissSafely(progressDialog)
        // A 403 falls back to the older session request, whose answer returns through
        // createOTPSessionResult. A null error code is not 403 and goes to the parsing branch.
        if (failure.errorCode?.toInt() == 403) {
            viewModel.createOTPSession(
                "otp",
                "sms"
            )
        } else {
            // The error body is parsed into SessionErrorData, and its code becomes a translated
            // title. If reading or parsing throws, the exception is only printed, and the title
            // and field stay as they were.
            try {
                val sessionErrorData = Gson().fromJson(
                    RideUtils.readResponseBody(failure.errorBody),
                    SessionErrorData::class.java
                )
                binding?.titleText?.text = Utils.formatErrorMessage(
                    sessionErrorData.code,
                    translationManager
                )
                binding?.titleText?.visibility = View.VISIBLE
                binding?.otpView?.clear(true)
                setVerifyButtonEnabled(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Toolbar back behaves like the system back callback and navigates up.
     */
    override fun onBackClicked() {
        navController.navigateUp()
    }

}
