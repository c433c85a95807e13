/*
 * Sends a password-reset request for an email address, with the stored IMEI preference and the
 * device ID as extra parameters. It inherits the header provider, preferences and serviceCall
 * wrapper from ApiHelper. requestPasswordReset returns the Flow of Result that serviceCall builds
 * around apiService.forgotPassword.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import ol.FormSubmitService
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.string.toSafeString

class ForgetPasswordRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val deviceUtil: DeviceUtil,
) : ApiHelper(apiHeaderProvider, sharedPrefs), FormSubmitService {

    override suspend fun requestPasswordReset(email: String): Flow<Result<BaseResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()

        // The IMEI is read with "" as the default, and the as String cast throws a
        // ClassCastException if a non-String value is stored under that key.
        val params = mapOf(
            "imei" to sharedPrefs.getValue("pref_imei_api", "") as String,
            "driver_device_id" to toSafeString(deviceUtil.getDeviceId()),
            "email" to email
        )

        return serviceCall {
            apiService.forgotPassword(
                headers,
                params
            )
        }
    }
}
