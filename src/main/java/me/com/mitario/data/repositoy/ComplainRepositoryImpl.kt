/*
 * Builds multipart contact-us requests and posts them to the remote API. Each method first gets
 * headers, then maps its text arguments to form parts and wraps an optional file as an image part.
 * It then passes the postComplain call to the inherited serviceCall with caching off and returns
 * that Flow. Both methods hit the same endpoint and differ only in the fields they send.
 */
package me.com.mitario.data.repositoy

import java.io.File
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ContactUsResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.BooleanMapper
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import ol.ContactUsService
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Implementation of [ContactUsService] that delegates contact-us actions to the remote service.
 */
class ComplainRepositoryImpl(
    private val apiService: ApiService,
    private val deviceUtil: DeviceUtil,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dbManager: DBManager,
) : ApiHelper(apiHeaderProvider, sharedPrefs), ContactUsService {

    override suspend fun sendContactUs(
        attachmentFile: File?,
        reason: String,
        message: String,
        rideId: String,
        screenId: String,
        screenName: String,
        userId: String,
    ): Flow<Result<ContactUsResponse>> {
        // The header provider is the one held by the ApiHelper base, because the constructor
        // parameter here is passed up rather than stored.
        val headers = apiHeaderProvider.buildRequestHeaders()
        val mParameters = HashMap<String, RequestBody>()
        // Each value becomes a form text part, and user_type is always sent as driver.
        mParameters.putAll(
            mapOf(
                "reason" to reason.createTextBody(),
                "screen_name" to (screenName.orEmpty()).createTextBody(),
                "screen_id" to (screenId.orEmpty()).createTextBody(),
                "ride_id" to rideId.createTextBody(),
                "user_id" to userId.createTextBody(),
                "user_type" to "driver".createTextBody(),
            )
        )
        val filePart = attachmentFile?.let {
            MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        }
        // The post runs inside the lambda handed to serviceCall with cache set to false, and the
        // resulting Flow goes back to the caller as is.
        return serviceCall(cache = false) {
            apiService.postComplain(headers, mParameters, filePart)
        }
    }

    override suspend fun sendContactUsDraft(
        attachmentFile: File?,
        msg: String,
        title: String,
        rideId: String,
        screenId: String,
        screenName: String,
        isOrderIssueReason: Boolean,
    ): Flow<Result<ContactUsResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        val mParameters = HashMap<String, RequestBody>()
        // msg fills the reason field, and BooleanMapper turns the boolean into a string flag.
        // Unlike sendContactUs, no user_id or user_type is sent.
        mParameters.putAll(
            mapOf(
                "reason" to (msg.orEmpty()).createTextBody(),
                "screen_name" to (screenName.orEmpty()).createTextBody(),
                "screen_id" to (screenId.orEmpty()).createTextBody(),
                "ride_id" to rideId.createTextBody(),
                "is_order_issue" to BooleanMapper.toFlagString(isOrderIssueReason).createTextBody(),
            )
        )
        val filePart = attachmentFile?.let {
            MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        }

        // Posts to the same postComplain endpoint as sendContactUs, with caching off.
        return serviceCall(cache = false) {
            apiService.postComplain(headers, mParameters, filePart)
        }
    }

    /**
     * The FORM media type makes each string travel as a plain form part beside the optional file.
     */
    private fun String.createTextBody(): RequestBody = toRequestBody(MultipartBody.FORM)
}
