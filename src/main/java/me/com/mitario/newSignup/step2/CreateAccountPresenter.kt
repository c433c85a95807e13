package me.com.mitario.newSignup.step2

import me.com.mitario.EasyApp
import me.com.mitario.R
import me.com.mitario.endpoint.EndpointCallback
import me.com.mitario.endpoint.ValidatePhoneResult
import me.com.mitario.endpoints.area.AreaEndpoint
import me.com.mitario.endpoints.area.ServiceTypeResult
import me.com.mitario.endpoints.area.data.ServiceType
import me.com.mitario.endpoints.driver.SignUpResult
import me.com.mitario.endpoints.field.FieldDataResult
import me.com.mitario.endpoints.field.FieldEndpoint
import me.com.mitario.endpoints.session.SessionEndpoint
import me.com.mitario.managers.AccountManager
import me.com.mitario.newSignup.DriverInfo
import me.com.mitario.newSignup.PresenterView
import me.com.mitario.utils.AppUtils
import me.com.mitario.utils.string.StringUtils

/**
 * Loads the second step's choices, checks that the phone number is not taken yet, and registers
 * the driver.
 */
class CreateAccountPresenter(
    private val view: CreateAccountView,
    private val presenterView: PresenterView
) {

    /** The service types of the driver's working city; the list starts with a blank entry. */
    fun loadServiceTypes(cityId: String?) {
        AreaEndpoint().getServices(EndpointCallback<ServiceTypeResult> { result ->
            if (result.isSuccess) view.showServiceTypes(result.services) else presenterView.showError(R.string.error_conection)
        }, cityId)
    }

    fun loadNationalities() {
        FieldEndpoint().getFieldData(NATIONALITIES_PATH, EndpointCallback<FieldDataResult> { result ->
            if (result.isSuccess) view.showNationalities(result.listData.map { it.name }.filter { StringUtils.isNotEmpty(it) })
            else presenterView.showError(R.string.error_conection)
        })
    }

    fun isNationalIdValid(nationalId: String): Boolean = nationalId.isNotBlank()

    fun isPlateNumberValid(plateNumber: String): Boolean = plateNumber.isNotBlank()

    fun isLanguageValid(languageCode: String): Boolean = languageCode.isNotEmpty()

    fun isNationalityValid(nationality: String): Boolean = nationality.isNotBlank()

    fun isImeiValid(imei: String): Boolean = imei.isNotBlank()

    /** The blank first entry of the list is no service. */
    fun isServiceTypeValid(serviceType: ServiceType?): Boolean = serviceType != null && StringUtils.isNotEmpty(serviceType.param)

    /** A number no driver has yet goes on to the registration; a taken one is reported. */
    fun checkPhoneNumber(phone: String) {
        view.showPhoneProgress()
        SessionEndpoint().sessionValidatePhone(phone, AppUtils.getDeviceImei(EasyApp.getInstance()), EndpointCallback<ValidatePhoneResult> { result ->
            view.hidePhoneProgress()
            when {
                !result.isSuccess -> view.showToast(R.string.error_conection)
                result.available -> view.saveDriverInfo()
                else -> view.showToast(R.string.phone_already_registered)
            }
        })
    }

    fun createAccount(driverInfo: DriverInfo) {
        view.showProgressDialog()
        AccountManager.getInstance().createAccount(driverInfo, EndpointCallback<SignUpResult> { result ->
            view.dismissProgressDialog()
            if (result.isSuccess && StringUtils.isNotEmpty(result.driverId)) view.openUploadDocuments(result.driverId)
            else view.showToast(R.string.error_conection)
        })
    }

    companion object {
        private const val NATIONALITIES_PATH = "/driver/nationalities"
    }
}
