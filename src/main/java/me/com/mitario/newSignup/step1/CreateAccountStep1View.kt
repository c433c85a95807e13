package me.com.mitario.newSignup.step1

import me.com.mitario.endpoints.area.data.CountryInfo
import me.com.mitario.endpoints.area.data.WorkingCity

/** The first sign-up step as its presenter drives it. */
interface CreateAccountStep1View {
    fun showCountries(countries: List<CountryInfo>)
    fun showRoleDialog()
    fun setWorkingCities(cities: List<WorkingCity>)
    fun setFullName(fullName: String?)
    fun setEmail(email: String?)
    fun showSpinner()
    fun hideSpinner()
    fun showProgress()
    fun hideProgress()
    fun close()
}
