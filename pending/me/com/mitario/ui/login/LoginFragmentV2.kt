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

/**
 * Phone login screen. It collects a number and country through a Compose bottom sheet and requests
 * a temporary session, which leads to OTP, the block screen or an error message.
 */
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


    private val loginViewModel by viewModels<LoginByPhoneViewModel>()

    /**
     * These flows are handed to CountryBottomSheet and seeded from preferences in onCreateView.
     */
    private var dialCodeState : MutableStateFlow<String> = MutableStateFlow("")
    private var phoneNumberState: MutableStateFlow<String> = MutableStateFlow("")
    private var countryFlagState : MutableStateFlow<String> = MutableStateFlow("")
    private var countryCodeState : MutableStateFlow<String> = MutableStateFlow("")
    private var countrySelectedState : MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{

        // Restores the values stored by savePreviousState. The text fields default to an empty
        // string when nothing was saved, but is_country_selected defaults to true.
        dialCodeState.value = mSharedPrefs.getValue("previous_dial_code", "") as String
        phoneNumberState.value = mSharedPrefs.getValue("previous_phone_number", "") as String
        countryFlagState.value = mSharedPrefs.getValue("previous_country_flag", "") as String
        countryCodeState.value = mSharedPrefs.getValue("previous_code", "") as String
        countrySelectedState.value = mSharedPrefs.getValue("is_country_selected", true) as Boolean

        return ComposeView(requireContext()).apply {
            setContent {
                CountryBottomSheet(
                    CountryFlagUrl = countryFlagState,
                    dialCode = dialCodeState,
                    phoneNumber = phoneNumberState,
                    context = requireContext(),
                    header = SheetHeader.HeaderImage(
                        headerText = "",
                        imageResId = R.drawable.ic_close
                    ),
                    alignment = Alignment.Left(""),
                    buttonConfig = ButtonConfig.MultipleButtons(
                        positiveButtonText = resources.getString(R.string.no),
                        positiveButtonAction = {},
                        negativeButtonText = resources.getString(R.string.yes),
                        negativeButtonAction = {}
                       ),
                    loginViewModel = loginViewModel,
                    onSearch = {
                        onNextClick()
                    },
                    onCloseClick = {
                        onBackPress()

                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the view model's phone number on every view creation, while the field states
        // above keep the restored values.
        loginViewModel.setPhoneNumber("")
        AnalyticsTracker.getInstance()?.cleverTapAction216()

    }



    private fun createTemporarySession() {
       // Shows loading before the request starts, so it is visible before the flow's first
       // emission. Loading is shown again on each Loading result.
       loginViewModel.showLoading()
        // Each time the view returns to STARTED, this block reruns and calls
        // createTemporarySession again with the current number and country.
        viewLifecycleOwner.lifecycleScope.launch {
            //lifecycle aware collection of the flow
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                loginViewModel.createTemporarySession(
                    phone = loginViewModel.formatPhoneNumber(),
                    countryId = "${loginViewModel.getCountry().code}"

                ).collect {result ->
                    when (result) {
                        is Result.Loading -> {
                            // Logs that phone validation started, using the formatted number.
                            loginViewModel.showLoading()
                            AnalyticsTracker.getInstance()?.logTemporarySession(
                                loginViewModel.formatPhoneNumber(),
                                "phone_validation",
                                "started"
                            )
                        }

                        is Result.Success -> {

                            // Only a non-null temporary token saves the entered values, hides
                            // loading and moves to the OTP screen. A success without a token does
                            // none of these.
                            val token = result.getData()?.getTemporaryToken()
                            token?.let {
                                // Stores the number and country before leaving, so the next time
                                // this screen opens it is pre-filled from the same keys that
                                // onCreateView reads.
                                savePreviousState()
                                loginViewModel.hideLoading()
                                AnalyticsTracker.getInstance()?.sendTemporarySession(
                                    loginViewModel.formatPhoneNumber(),
                                    "phone_validation",
                                    "${result.getResponseCode()}"
                                )
                                findNavController()
                                    .navigate(
                                        LoginV2FragmentDirections.actionToConnectOTPFragment(
                                            navigationType = NavigationOTP.LOGIN_OTP.name,
                                            phone = loginViewModel.formatPhoneNumber(),
                                            token = it,
                                            country = "${loginViewModel.getCountry().code}",
                                            ivrNumber = "${result.getData()?.getIvrNumber()}",
                                            contactSupportNumber = "${result.getData()?.getContactSupportNumber()}"
                                        )
                                    )
                            }
                        }

                        is Result.Failure -> {
                            loginViewModel.hideLoading()
                            // The error body is parsed before the analytics call, so the payload
                            // is available to both the 402 branch and the message branch.
                            val errorData = Gson().fromJson(
                                RideUtils.readResponseBody(result.getErrorBody()),
                                SessionErrorData::class.java
                            )
                            // Sends the HTTP error code as the outcome of phone validation.
                            AnalyticsTracker.getInstance()?.sendTemporarySession(
                                loginViewModel.formatPhoneNumber(),
                                "phone_validation",
                                "${result.getErrorCode()}"
                            )

                            when (result.getErrorCode()) {
                                // A 402 leads to the block screen. The driver id and emergency
                                // number from the error messages are saved first, each only when
                                // present.
                                402 -> {
                                    errorData.getError()?.getMessages()?.getDriverId()?.let {
                                        dataStoreManager.saveDriverId(it)
                                    }
                                    errorData.getError()?.getMessages()?.getEmergencyNumber()?.let {
                                        dataStoreManager.saveEmergencyNumber(it)
                                    }

                                    findNavController()
                                        .navigate(
                                            LoginV2FragmentDirections.actionToBlockUserFragment(
                                                ghostData = errorData.getError()?.getMessages()
                                            )
                                        )
                                }

                                else -> {
                                    // With no error code, a generic translated toast is shown.
                                    // Otherwise the code is turned into a translated message on
                                    // the view model's error holder.
                                    if (errorData.getCode().isNullOrEmpty()) {
                                        ToastUtils.showLongToast(
                                            requireContext(),
                                            translationManager.translate("generic_server_error")
                                        )
                                    } else {
                                        loginViewModel.getErrorMessage()
                                            .setValue(
                                                Utils.formatErrorMessage(
                                                    errorData.getCode(),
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
       findNavController().V()
    }

    private fun onNextClick() {
         // requireActivity throws if the fragment is no longer attached, so this runs only from
         // the live sheet's callback.
         val context = requireActivity()

      //check if device is connected to the network
          if (!deviceUtils.isNetworkConnected(context)) {
              ToastUtils.showShortToast(context,
                  translationManager.translate("error_conection"))
              return
          }

         AnalyticsTracker.getInstance()?.cleverTapAction204()
        //initiate temporary session
        createTemporarySession()

    }

    private fun savePreviousState() {
        mSharedPrefs.putValue("previous_phone_number", loginViewModel.getPhoneNumber())
        // Stores the formatted number, the same value sent as phone in the session request.
        mSharedPrefs.putValue("collective_phone_number", loginViewModel.formatPhoneNumber())
        mSharedPrefs.putValue("previous_dial_code", loginViewModel.getCountry().dialCode)
        mSharedPrefs.putValue("previous_code", loginViewModel.getCountry().code)
        mSharedPrefs.putValue("previous_country_name", loginViewModel.getCountry().countryName)
        mSharedPrefs.putValue("previous_phone_format", loginViewModel.getCountry().phoneFormat)
        mSharedPrefs.putValue("previous_phone_number_length", loginViewModel.getCountry().phoneNumberLength)
        mSharedPrefs.putValue("previous_country_flag", loginViewModel.getCountry().countryFlag)
        // Marks a country as chosen, so the restored state treats the country as already selected.
        mSharedPrefs.putValue("is_country_selected", true)
    }

}
