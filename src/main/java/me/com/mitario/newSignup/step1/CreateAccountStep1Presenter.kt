package me.com.mitario.newSignup.step1

import me.com.mitario.R
import me.com.mitario.endpoint.EndpointCallback
import me.com.mitario.endpoints.area.AreaEndpoint
import me.com.mitario.endpoints.area.CountryResult
import me.com.mitario.endpoints.area.WorkingCityResult
import me.com.mitario.endpoints.area.data.CountryInfo
import me.com.mitario.newSignup.PresenterView
import me.com.mitario.utils.AppUtils
import me.com.mitario.utils.EmailValidator

/**
 * Loads the countries and the chosen country's working cities from the driver API, and holds the
 * rules of the first step's fields.
 */
class CreateAccountStep1Presenter(
    private val view: CreateAccountStep1View,
    private val presenterView: PresenterView,
    private val emailValidator: EmailValidator
) {

    private var countryAcronym: String? = null

    /** The app is for drivers: whoever signs up is asked first whether they are one. */
    fun start() {
        view.showRoleDialog()
    }

    fun loadCountries() {
        view.showSpinner()
        AreaEndpoint().getCountries(EndpointCallback<CountryResult> { result ->
            view.hideSpinner()
            if (result.isSuccess) view.showCountries(result.countries) else presenterView.showError(R.string.error_conection)
        })
    }

    /** Loads the working cities of a newly chosen country; the country already chosen is not loaded again. */
    fun selectCountryByAcronym(acronym: String?) {
        if (acronym == null || acronym == countryAcronym) return
        countryAcronym = acronym
        view.showProgress()
        AreaEndpoint().getWorkingCities(EndpointCallback<WorkingCityResult> { result ->
            // An answer for a country no longer chosen is dropped; the progress stays for the chosen one's request.
            if (acronym != countryAcronym) return@EndpointCallback
            view.hideProgress()
            if (result.isSuccess) view.setWorkingCities(result.cities) else {
                countryAcronym = null
                presenterView.showError(R.string.error_conection)
            }
        }, acronym)
    }

    fun isCountryValid(country: CountryInfo?): Boolean = country != null

    fun isCityValid(city: String): Boolean = city.isNotBlank()

    /** A full name has a first and a last name. */
    fun isFullNameValid(fullName: String): Boolean = fullName.trim().split(Regex("\\s+")).size >= 2

    /** The digits typed must be as many as the country's phone numbers have. */
    fun isPhoneValid(phone: String, country: CountryInfo?): Boolean =
        country != null && AppUtils.cleanPhone(phone).length == country.phoneLength

    fun isEmailValid(email: String): Boolean = emailValidator.isValid(email)

    fun isPasswordValid(password: String): Boolean = password.length in MIN_PASSWORD_LENGTH..MAX_PASSWORD_LENGTH

    companion object {
        private const val MIN_PASSWORD_LENGTH = 4
        private const val MAX_PASSWORD_LENGTH = 8
    }
}
