/*
 * Runs a login screen where the driver types a phone number into codeInput and a secret into
 * phoneInput. The continue button is enabled only when both fields are non-empty. On submit, both
 * values go with integrityPassed and integrityDone to the view model's performLogin flow. A
 * successful login goes straight home when skipImeiVerification is true; otherwise it chains into
 * fetchDriver, whose device list picks between home and the OTP screen. Failures go to
 * handleLoginFailure, which parses the error body once and branches on the error code, while
 * observeLoginState separately posts the cached area code each time the view starts.
 */
package me.com.mitario.ui.login

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.core.base.BaseFragment
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.JeenyDatabase
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import app.databinding.LoginByPhoneFragmentBinding
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.ui.MainActivity
import me.com.mitario.utils.PermissionHelper
import me.com.mitario.utils.PhoneUtils
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.Utils
import me.com.mitario.utils.string.equalsIgnoreCase
import me.com.mitario.utils.view.hideKeyboard
import me.com.mitario.utils.view.setOnTextChanged
import me.com.mitario.utils.view.showSnackbar
import me.com.mitario.R
import app.analytics.AnalyticsTracker
import java.net.UnknownHostException
import java.util.Locale

/**
 * Hilt fills the lateinit fields below when the fragment attaches, so reading any of them before
 * injection throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class LoginByPhoneFragment :
    LoginByPhoneHiltBase<LoginByPhoneFragmentBinding>(R.layout.login_by_phone_fragment) {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but not removal of the fragment.
     */
    private val viewModel: LoginByPhoneViewModel by viewModels()
    val navArgs: LoginByPhoneFragmentArgs by navArgs()
    /**
     * Resolved lazily on first use, when the fragment is already inside a nav host; that same
     * controller is then reused by every navigate call here.
     */
    private val navController: NavController by lazy { findNavController() }

    @Inject
    lateinit var telephonyManager: TelephonyManager

    @Inject
    lateinit var database: JeenyDatabase

    @Inject
    lateinit var driverManager: DriverManager

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var translationManager: TranslationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoginByPhoneFragmentBinding {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        return LoginByPhoneFragmentBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        setupClickListeners()
    }

    override fun observeViewModel() {
        observeLoginState()
    }

    override fun initViews() {
        AnalyticsTracker.instance?.cleverTapAction193()
        setupViews()
    }

    @SuppressLint("StringFormatMatches")
    private fun setupViews() {
        binding?.apply {
            // Fills the placeholder of R.string.version with a fixed value; the SuppressLint above
            // silences lint's check of that format argument.
            subtitleText.text = String.format(
                getString(R.string.version),
                "21.5.7"
            )
            // Prefills the dialing code of the network's country: networkCountryIso "jo" becomes
            // "JO", getCountryCodeForRegion returns 962, and 962 is formatted into
            // R.string.plus_symbol. An unrecognised region yields 0 from libphonenumber.
            if (context != null) {
                codeInput.setText(
                    getString(
                        R.string.plus_symbol,
                        PhoneNumberUtil.getInstance()
                            .getCountryCodeForRegion(
                                telephonyManager.networkCountryIso.uppercase(Locale.ROOT)
                            )
                    )
                )
            }
            // Both fields re-evaluate the button on every change, because clearing either one must
            // disable it again.
            codeInput.requestFocus()
            codeInput.setOnTextChanged {
                updateContinueButton()
            }
            phoneInput.setOnTextChanged {
                updateContinueButton()
            }
        }
        // Sets the initial state before any typing: with codeInput prefilled and phoneInput empty,
        // the button starts disabled.
        updateContinueButton()
    }

    private fun updateContinueButton() {

        // When binding is null, the safe call gives null and toString() returns "null", so the
        // check counts as filled; the apply blocks below then do nothing.
        val codeFilled = binding?.codeInput?.text.toString().isNotEmpty()
        val phoneFilled = binding?.phoneInput?.text.toString().isNotEmpty()

        val bothFilled = codeFilled && phoneFilled

        // Tint and isEnabled are changed together so the button's look always matches whether it
        // can be pressed.
        if (bothFilled) {
            binding?.apply {
                continueButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), R.color.defaultPurpleColor)
                )
                continueButton.isEnabled = true
            }
        } else {
            binding?.apply {
                continueButton.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.defaultPurpleColorDisable
                    )
                )
                continueButton.isEnabled = false
            }
        }
    }

    /**
     * Each call launches a new collector of getDriver. Loading shows the progress dialog, Empty is
     * ignored, and Failure dismisses the dialog and records the message.
     */
    private fun fetchDriver(driverId: String, skipImeiVerification: Boolean?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the block below STARTED and runs it again on the next
            // start, so getDriver is requested again after the screen returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getDriver(driverId).collect { result ->
                    when (result) {
                        is Result.Loading -> showProgressDialog()
                        is Result.Empty -> {}
                        is Result.Success -> handleDriverSuccess(result, skipImeiVerification)
                        is Result.Failure -> {
                            dismissSafely(progressDialog)
                            AnalyticsTracker.instance?.trackReasonAction(result.message)
                        }
                    }
                }
            }
        }
    }

    // Ask for an OTP unless the first registered device matches this one or verification is skipped.
    private fun handleDriverSuccess(
        result: Result.Success<DriverData?>,
        skipImeiVerification: Boolean?
    ) {
        dismissSafely(progressDialog)
        val deviceList = result.data?.deviceList
        if (!deviceList.isNullOrEmpty()) {
            // Only the first device is compared: for a list [A, B] where only B matches this
            // device, the driver goes to OTP. A null first entry skips the let block, so no
            // navigation happens.
            val devices = deviceList.firstOrNull()
            devices?.let {
                if (it.imei == deviceUtil.getDeviceId() || skipImeiVerification == true) {
                    navigateToHome()
                } else {
                    navigateToOtp()
                }
            }
        } else {
            navigateToOtp()
        }
    }

    private suspend fun handleLoginFailure(result: Result.Failure<DriverSessionResponse?>) {
        try {
            val gson = Gson()
            // The body is parsed before the status switch, so every branch can read it. An empty
            // or unparseable body leaves it null and the branches still run.
            val errorData: SessionErrorData? = try {
                gson.fromJson(
                    RideUtils.readResponseBody(result.errorBody),
                    SessionErrorData::class.java
                )
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }

            // Code 402 acts only on a status equal to "blocked", ignoring case, so "BLOCKED" also
            // matches. Any other status leaves the user on this screen with no message.
            when (result.errorCode) {
                402 -> {
                    val status = errorData?.error?.messages?.driverStatus

                    if (status != null && status.equalsIgnoreCase("blocked")) {
                        errorData?.error?.messages?.driverId?.let {
                            dataStoreManager.cacheBlockedDriverId(it)
                        }

                        errorData?.error?.messages?.emergencyNumber?.let {
                            dataStoreManager.cacheBlockedEmergencyNumber(it)
                        }

                        // The blocked driver id and emergency number are cached before navigating,
                        // and the messages object, which may be null, is passed as the navigation
                        // argument.
                        navController.navigate(
                            LoginByPhoneFragmentDirections.toBlockUserFragment(
                                errorData?.error?.messages
                            )
                        )
                    }
                }

                415 -> {
                    PermissionHelper.showPermissionDialog(requireContext())
                }

                else -> {
                    // A missing host or an unreadable body gets the generic connection message.
                    // Other errors map the parsed error code to a translated message.
                    if (result.exception is UnknownHostException || errorData == null) {
                        ToastUtils.showShortToast(
                            requireContext(),
                            translationManager.translate("error_conection")
                        )
                    } else {
                        ToastUtils.showShortToast(
                            requireContext(),
                            Utils.formatErrorMessage(errorData.code, translationManager)
                        )
                    }
                }
            }
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here; other exception types propagate into the
            // collecting coroutine.
            e.printStackTrace()
        }
    }

    private fun navigateToHome() {
        // The keep-logged-in flag is written in a scope not tied to this fragment's lifecycle, so
        // the write can outlive the view, and navigation does not wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            dataStoreManager.cacheKeepMeLogIn(true)
        }

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        if (!requireActivity().isFinishing) {
            (requireActivity() as MainActivity).setupDrawerHeader()
        }

        navController.navigate(LoginByPhoneFragmentDirections.toHome())
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    private fun performLogin(
        phoneNumber: String,
        password: String,
        ctsProfileMatch: Boolean,
        basicIntegrity: Boolean
    ) {
        // The dialog is shown before collection starts, and both the Success and Failure branches
        // dismiss it.
        showProgressDialog()
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.performLogin(phoneNumber, password, ctsProfileMatch, basicIntegrity)
                    .collect { result ->
                        when (result) {
                            is Result.Success -> {
                                AnalyticsTracker.instance?.adjustAction002()
                                AnalyticsTracker.instance?.adjustAction001()
                                AnalyticsTracker.instance?.cleverTapAction198()

                                dismissSafely(progressDialog)

                                // When skipImeiVerification is false or null and driverId is
                                // present, that same value reaches fetchDriver, so the choice
                                // there rests on the device match alone. A null driverId ends the
                                // flow with no navigation.
                                if (result.data?.skipImeiVerification == true) {
                                    navigateToHome()
                                } else {
                                    result.data?.driverId?.let {
                                        fetchDriver(it, result.data?.skipImeiVerification)
                                    }
                                }
                            }
                            is Result.Failure -> {
                                dismissSafely(progressDialog)
                                AnalyticsTracker.instance?.trackReasonAction(result.message)
                                // Analytics records the failure message before handleLoginFailure
                                // decides what the user sees.
                                handleLoginFailure(result)
                            }

                            else -> {
                            }
                        }
                    }
            }
        }
    }

    /**
     * Checks that phoneInput is non-empty, anchoring the snackbar to that field.
     */
    private fun validatePassword(): Boolean {
        val password = binding?.phoneInput
        return when {
            password?.text.isNullOrEmpty() -> {
                password?.showSnackbar(
                    getString(R.string.insert_password_message),
                    Snackbar.LENGTH_SHORT
                )
                false
            }
            else -> true
        }
    }

    /**
     * The text of codeInput decides validity through PhoneUtils.isValidPhoneNumber; an invalid
     * number shows a translated toast.
     */
    private fun validatePhoneNumber(): Boolean {
        return if (!PhoneUtils.isValidPhoneNumber(binding?.codeInput?.text.toString())) {
            Toast.makeText(
                requireActivity(),
                translationManager.translate("phone_number_invalid"),
                Toast.LENGTH_SHORT
            ).show()
            false
        } else {
            true
        }
    }

    private fun navigateToOtp() {
        // The OTP screen receives the LOGIN enum's name and the current codeInput text.
        navController.navigate(
            LoginByPhoneFragmentDirections.toConnectOTPFragment(
                NavigationOTP.LOGIN.name,
                binding?.codeInput?.text.toString()
            )
        )
    }

    private fun setupClickListeners() {
        binding?.apply {
            // Wires each view to its handler; the handler names do not follow the view names, so
            // the body of each handler defines what a tap does.
            continueButton.setOnClickListener { onLoginClicked(it) }
            linkText.setOnClickListener { onPhoneClearClicked(it) }
            backButton.setOnClickListener { onSignupClicked(it) }
            sendCodeButton.setOnClickListener { onHelpClicked(it) }
        }
    }

    private fun onLoginClicked(view: View) {
        AnalyticsTracker.instance?.cleverTapAction187()

        // && short-circuits, so the phone number is checked only when phoneInput is filled, and at
        // most one error message appears per tap.
        if (validatePassword() && validatePhoneNumber()) {
            val phoneNumber = binding?.codeInput?.text.toString()
            val password = binding?.phoneInput?.text.toString()
            performLogin(
                phoneNumber = phoneNumber,
                password = password,
                ctsProfileMatch = integrityPassed,
                basicIntegrity = integrityDone
            )
            // The keyboard is hidden only after a login has been started; failed validation leaves
            // it open.
            binding?.continueButton?.hideKeyboard()
        }
    }

    private fun onPhoneClearClicked(view: View) {
        AnalyticsTracker.instance?.cleverTapAction086()
        // phoneInput is cleared before leaving, so its text is gone if the user comes back.
        binding?.phoneInput?.text?.clear()
        navController.navigate(LoginByPhoneFragmentDirections.toForgetPasswordFragment())
    }

    private fun onSignupClicked(view: View) {
        AnalyticsTracker.instance?.cleverTapAction189()
        binding?.phoneInput?.text?.clear()
        // This compares the device locale's country, not the network country used for the prefill,
        // with "JO" ignoring case. For example, a locale of ar_JO selects the first address and
        // en_US selects the second.
        val url = if (Locale.getDefault().country.equals(jordanCountryCode, ignoreCase = true)) {
            "https://driver-signup.example/v2/ar/"
        } else {
            "https://driver-signup.example/signupAR/index.php"
        }
        navController.navigate(
            LoginByPhoneFragmentDirections.toWebViewFragment(
                url
            )
        )
    }

    private fun onHelpClicked(view: View) {
        navController.navigate(LoginByPhoneFragmentDirections.toLoginFragment())
    }

    private fun observeLoginState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With no cached area, this pass of the block ends without posting anything until
                // the view next returns to STARTED.
                val code = DriverSessionState.area?.code ?: return@repeatOnLifecycle
                // The emitted results are ignored here.
                viewModel.postAreaCode(code).collect { }
            }
        }
    }

    companion object {
        private const val jordanCountryCode = "JO"

        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance() = LoginByPhoneFragment()
    }
}
