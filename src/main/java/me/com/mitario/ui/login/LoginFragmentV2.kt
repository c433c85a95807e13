/*
 * Shows a Compose phone-entry sheet, pre-filled from preferences, and on Next asks the view model
 * for a temporary login session for the entered number. onCreateView loads the last saved dial
 * code, number and flag into state flows passed to CountryBottomSheet. onNextClick checks the
 * network and calls createTemporarySession, which collects the session flow within the view
 * lifecycle. A success carrying a token saves the entered values through savePreviousState and
 * opens the OTP screen, and a 402 failure caches blocked-driver data and opens the block screen.
 * Other failures show a toast or an error message, and the values saved on success are the ones
 * the next onCreateView pre-fills.
 */
package me.com.mitario.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.analytics.AnalyticsTracker
import me.com.mitario.R
import me.com.mitario.core.compose.bottomsheet.Alignment
import me.com.mitario.core.compose.bottomsheet.ButtonConfig
import me.com.mitario.core.compose.bottomsheet.SheetHeader
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.local.models.NavigationOTP
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.ui.login.views.CountryBottomSheet
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.TranslationHelper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.Utils

class LoginFragmentV2 : LoginFragmentV2HiltBase() {

    @Inject
    lateinit var driverManager: DriverManager

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var mSharedPrefs: PreferenceStore

    @Inject
    lateinit var deviceUtils: DeviceUtil

    @Inject
    lateinit var translationManager: TranslationHelper

    companion object {
        @JvmStatic
        fun newInstance(): LoginFragmentV2 = LoginFragmentV2()
    }


    /**
     * Scoped to this fragment and also handed to the sheet; its phoneNumber, country,
     * formatPhoneNumber, loading and errorMessage supply the request values and the screen state
     * used below.
     */
    private val loginViewModel by viewModels<LoginByPhoneViewModel>()

    /**
     * These flows start empty and are overwritten from preferences in onCreateView before the
     * sheet is composed; the flag, dial code and phone flows are the ones passed to the sheet.
     */
    private var dialCodeState : MutableStateFlow<String> = MutableStateFlow("")
    private var phoneNumberState: MutableStateFlow<String> = MutableStateFlow("")
    private var countryFlagState : MutableStateFlow<String> = MutableStateFlow("")
    private var countryCodeState : MutableStateFlow<String> = MutableStateFlow("")
    private var countrySelectedState : MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Holds the running session collection so that createTemporarySession can cancel it before
     * starting another.
     */
    private var sessionJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{

        // Each string key falls back to an empty string when nothing has been saved, so a first
        // launch shows empty fields; the casts assume the stored values have these types.
        dialCodeState.value = mSharedPrefs.getValue("previous_dial_code", "") as String
        phoneNumberState.value = mSharedPrefs.getValue("previous_phone_number", "") as String
        countryFlagState.value = mSharedPrefs.getValue("previous_country_flag", "") as String
        countryCodeState.value = mSharedPrefs.getValue("previous_code", "") as String
        // The default is true, so even without a saved entry the state reads as country selected.
        countrySelectedState.value = mSharedPrefs.getValue("is_country_selected", true) as Boolean

        // The fragment's view is a ComposeView hosting the sheet; Next and Back are routed to
        // onNextClick and onBackPress, while both footer button actions do nothing.
        return ComposeView(requireContext()).apply {
            setContent {
                CountryBottomSheet(
                    flagState = countryFlagState,
                    phoneCodeState = dialCodeState,
                    phoneState = phoneNumberState,
                    context = requireContext(),
                    headerData = SheetHeader.HeaderImage(
                        headerText = "",
                        imageResId = R.drawable.ic_close
                    ),
                    contentData = Alignment.Left(""),
                    footer = ButtonConfig.MultipleButtons(
                        positiveButtonText = resources.getString(R.string.no),
                        positiveButtonAction = {},
                        negativeButtonText = resources.getString(R.string.yes),
                        negativeButtonAction = {}
                       ),
                    viewModel = loginViewModel,
                    onNextClick = {
                        onNextClick()
                    },
                    onBackClick = {
                        onBackPress()

                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the view model's number each time the view is created; the pre-filled text comes
        // from the state flows, not from the view model.
        loginViewModel.phoneNumber = ""
        AnalyticsTracker.getInstance()?.cleverTapAction216()

    }



    /**
     * Shows loading before the flow emits, so the spinner is up even before any Loading result
     * arrives.
     */
    private fun createTemporarySession() {
       loginViewModel.showLoading()
        // A new request replaces any earlier one still being collected, and it is sent once
        // with the current number and country.
        sessionJob?.cancel()
        // Launching in the view lifecycle scope stops collection when the view is destroyed, so no
        // navigation or toast runs against a view that is gone.
        sessionJob = viewLifecycleOwner.lifecycleScope.launch {
            //collection of the flow, bound to the view lifecycle
            run {
                // The formatted phone number is passed as ccode and the country code as pNumber;
                // the same formatted number is reused below for analytics and navigation.
                loginViewModel.createTemporarySession(
                    ccode = loginViewModel.formatPhoneNumber(),
                    pNumber = "${loginViewModel.country.code}"

                ).collect {result ->
                    when (result) {
                        is Result.Loading -> {
                            // Loading shows the spinner again and logs a started event for the
                            // formatted number.
                            loginViewModel.showLoading()
                            AnalyticsTracker.getInstance()?.logTemporarySession(
                                loginViewModel.formatPhoneNumber(),
                                "phone_validation",
                                "started"
                            )
                        }

                        is Result.Success -> {

                            // Only a non-null temporary token saves the entered values, hides
                            // loading and moves to the OTP screen. A success without a token only
                            // hides loading.
                            val token = result.data?.temporaryToken
                            // A success without a token only hides loading and stays on this
                            // screen, leaving no saved state and no navigation.
                            if (token == null) loginViewModel.hideLoading()
                            token?.let {
                                // Values are saved only here, after a token is received, so a
                                // failed attempt never overwrites the previously saved number.
                                savePreviousState()
                                loginViewModel.hideLoading()
                                AnalyticsTracker.getInstance()?.sendTemporarySession(
                                    loginViewModel.formatPhoneNumber(),
                                    "phone_validation",
                                    "${result.responseCode}"
                                )
                                // The OTP screen receives the token and region code; a missing IVR
                                // or support number is passed as an empty string instead of the
                                // text null.
                                findNavController()
                                    .navigate(
                                        LoginV2FragmentDirections.actionToConnectOTPFragment(
                                            navigation = NavigationOTP.LOGIN_OTP.name,
                                            phoneNumber = loginViewModel.formatPhoneNumber(),
                                            temporaryToken = it,
                                            regionCode = "${loginViewModel.country.code}",
                                            ivrNumber = "${result.data?.ivrNumber ?: ""}",
                                            contactSupportNumber = "${result.data?.contactSupportNumber ?: ""}"
                                        )
                                    )
                            }
                        }

                        is Result.Empty -> { loginViewModel.hideLoading() }

                        is Result.Failure -> {
                            // Loading is hidden first so that every failure branch leaves the
                            // spinner off.
                            loginViewModel.hideLoading()
                            // If the error body cannot be read or parsed, runCatching turns that
                            // into a null errorData, and every later use goes through safe calls.
                            val errorData = runCatching {
                                Gson().fromJson(
                                    RideUtils.readResponseBody(result.errorBody),
                                    SessionErrorData::class.java
                                )
                            }.getOrNull()
                            // The error code is logged before branching, so 402 and other failures
                            // produce the same analytics event.
                            AnalyticsTracker.getInstance()?.sendTemporarySession(
                                loginViewModel.formatPhoneNumber(),
                                "phone_validation",
                                "${result.errorCode}"
                            )

                            // For example, an errorCode of 402 opens the block screen, while any
                            // other code such as 400 or 500 falls through to the toast or message
                            // path.
                            when (result.errorCode) {
                                402 -> {
                                    // Only fields present in the error body are cached; absent
                                    // ones leave the data store untouched, and navigation happens
                                    // either way.
                                    errorData?.error?.messages?.driverId?.let {
                                        dataStoreManager.cacheBlockedDriverId(it)
                                    }
                                    errorData?.error?.messages?.emergencyNumber?.let {
                                        dataStoreManager.cacheBlockedEmergencyNumber(it)
                                    }

                                    // The block screen receives the parsed messages, or null when
                                    // the body could not be parsed.
                                    findNavController()
                                        .navigate(
                                            LoginV2FragmentDirections.actionToBlockUserFragment(
                                                error = errorData?.error?.messages
                                            )
                                        )
                                }

                                else -> {
                                    val code = errorData?.code
                                    // A null or empty code shows a generic translated toast;
                                    // otherwise the code is formatted through formatErrorMessage
                                    // and posted to the view model's errorMessage for the sheet to
                                    // show.
                                    if (code.isNullOrEmpty()) {
                                        ToastUtils.showLongToast(
                                            requireContext(),
                                            translationManager.translate("generic_server_error")
                                        )
                                    } else {
                                        loginViewModel.errorMessage
                                            .setValue(
                                                Utils.formatErrorMessage(
                                                    code,
                                                    translationManager
                                                )
                                            )
                                    }
                                }
                            }
                        }
                    }
                    }

            }

        }
    }

    private fun onBackPress() {
       findNavController().navigateUp()
    }

    private fun onNextClick() {
         // requireActivity throws if the fragment is not attached to an activity.
         val context = requireActivity()

      //check if device is connected to the network
          if (!deviceUtils.isNetworkAvailable(context)) {
              ToastUtils.showShortToast(context,
                  translationManager.translate("error_conection"))
              // Returning here means no loading is shown, no analytics event is sent and no
              // session request is made while offline.
              return
          }

         AnalyticsTracker.getInstance()?.cleverTapAction204()
        //initiate temporary session
        createTemporarySession()

    }

    /**
     * Runs only after a successful session; it writes the dial code, number, flag and code keys
     * that onCreateView reads, plus keys not read in this class.
     */
    private fun savePreviousState() {
        mSharedPrefs.putValue("previous_phone_number", loginViewModel.phoneNumber)
        mSharedPrefs.putValue("collective_phone_number", loginViewModel.formatPhoneNumber())
        mSharedPrefs.putValue("previous_dial_code", loginViewModel.country.dialCode)
        mSharedPrefs.putValue("previous_code", loginViewModel.country.code)
        mSharedPrefs.putValue("previous_country_name", loginViewModel.country.name)
        mSharedPrefs.putValue("previous_phone_format", loginViewModel.country.numberFormat)
        mSharedPrefs.putValue("previous_phone_number_length", loginViewModel.country.numberLength)
        mSharedPrefs.putValue("previous_country_flag", loginViewModel.country.imageStr)
        // Always stores true, so after any successful login the country counts as selected.
        mSharedPrefs.putValue("is_country_selected", true)
    }

}
