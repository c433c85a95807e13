/*
 * Backs the phone-login screen: it keeps the chosen country and the typed phone number, checks and
 * formats them, and turns each use case's flow into a StateFlow that starts as Result.Loading. All
 * those StateFlows run on one scope owned by this ViewModel and stop when it is cleared.
 * selectCountry must run before formatPhoneNumber, because country is lateinit and reading it
 * unset throws. The loading flag is only changed by showLoading and hideLoading.
 */
package me.com.mitario.ui.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import usecase.DriverUseCase
import app.login.CreateOtpSessionUseCase
import app.login.CreditCardTopUpConfigUseCase
import app.login.DriverSessionUseCase
import ride.GetActiveRideUseCase
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.local.models.Country
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import me.com.mitario.domain.rules.CountryPhoneRules
import me.com.mitario.utils.PhoneUtils

class LoginByPhoneViewModel(
    private val performLoginUseCase : DriverSessionUseCase,
    private val postAreaCodeUseCase : CreditCardTopUpConfigUseCase,
    private val getActiveRideUseCase : GetActiveRideUseCase,
    private val getDriverUseCase : DriverUseCase,
    private val temporarySessionAPIUseCase : CreateOtpSessionUseCase,
    private val countryRules : CountryPhoneRules
) : ViewModel() {


    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> get() = _loading // Expose as LiveData
    var errorMessage = MutableLiveData<String>()
    /**
     * SupervisorJob keeps one failing flow from cancelling the others, and Dispatchers.Main lets
     * collectors touch the UI directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var countryCodes: List<Country>
    lateinit var country: Country
    var phoneNumber: String = ""

    fun updatePhoneNumber(newPN: String) { phoneNumber = newPN }

    /**
     * Code and number are joined with no separator, so ccode must already hold the full dialling
     * prefix.
     */
    fun isValidPhoneNumber(ccode: String, pNumber: String): Boolean {
        return PhoneUtils.isValidPhoneNumber(ccode + pNumber)
    }

    fun formatPhoneNumber(): String {
        val phoneUtil = PhoneNumberUtil.getInstance()

        // With a null region, PhoneNumberUtil only accepts input that starts with "+"; otherwise
        // parse throws and runCatching turns that into null.
        val raw = "${country.dialCode}$phoneNumber"

        val numberProto = runCatching {
            phoneUtil.parse(raw, null)
        }.getOrNull()

        val e164 = numberProto?.let {
            phoneUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164)
        } ?: raw // fallback if parse fails

        // For example, a dialCode of "49" and a number of "1511234567" fail to parse, fall back to
        // raw, and come out as "+491511234567".
        return if (e164.startsWith("+")) e164 else "+$e164"
    }

    suspend fun createTemporarySession(ccode: String, pNumber: String
    ): StateFlow<Result<CreateOTPSessionResponse?>> {
        // WhileSubscribed(5000) keeps the upstream running for 5 seconds after the last collector
        // leaves, so a short gap such as a configuration change does not restart the request. Each
        // call builds a new StateFlow.
        return temporarySessionAPIUseCase.invoke(ccode, pNumber, "login_otp")
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                Result.Loading("Loading...")
            )
    }

    suspend fun getActiveRide(
    ): StateFlow<Result<List<RideData>>>
    {
        return getActiveRideUseCase.invoke().stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    /**
     * The list is cached in countryCodes and also returned to the caller.
     */
    fun loadCountryCodes(context: Context): List<Country> {
        countryCodes = countryRules.loadCountries(context)
        return countryCodes
    }

    suspend fun getDriver(driverID: String): StateFlow<Result<DriverData?>> {
        return getDriverUseCase.invoke(
            driverID = driverID
        ).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    fun hideLoading() {
        _loading.value = false
    }

    suspend fun performLogin(username: String, password: String, isRemember: Boolean, isOTPYes: Boolean): StateFlow<Result<DriverSessionResponse?>> {
        return performLoginUseCase.invoke(username, password, isRemember, isOTPYes).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }


    suspend fun postAreaCode(cntryCodeNumber: String): StateFlow<Result<CreditCardTopUpConfigResponse?>> {
        // WhileSubscribed(0) stops the upstream as soon as the last collector leaves, unlike the
        // 5-second grace the other calls use.
        return postAreaCodeUseCase.invoke(cntryCodeNumber).stateIn(
            scope,
            SharingStarted.WhileSubscribed(0),
            Result.Loading("Loading...")
        )
    }

    fun selectCountry(country : Country) {
        this.country = country
    }

    fun showLoading(){
        _loading.value = true
    }

    override fun onCleared() {
        // Cancelling the scope stops every StateFlow built above, so none outlives the ViewModel.
        scope.cancel()
        super.onCleared()
    }
}
