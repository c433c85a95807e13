package me.com.mitario.newSignup.step2

import me.com.mitario.endpoints.area.data.ServiceType

/** The second sign-up step as its presenter drives it. */
interface CreateAccountView {
    fun showNameProgress()
    fun hideNameProgress()
    fun showPhoneProgress()
    fun hidePhoneProgress()
    fun showProgressDialog()
    fun dismissProgressDialog()
    fun showToast(resId: Int)
    fun showNationalities(nationalities: List<String>)
    fun showServiceTypes(services: List<ServiceType>)
    fun saveDriverInfo()
    fun openUploadDocuments(driverId: String)
    fun onDataCleared()
}
