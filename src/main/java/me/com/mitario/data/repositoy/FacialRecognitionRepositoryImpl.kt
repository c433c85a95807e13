/*
 * Handles facial verification: it either uploads a photo as a multipart request or reports to the
 * server that verification was skipped. Every call builds fresh headers and wraps the API call in
 * the inherited serviceCall, which returns a Flow of Result. The skip calls send string fields
 * through the shared stringCache map, which is cleared first so keys from earlier calls do not
 * leak in.
 */
package me.com.mitario.data.repositoy

import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ol.FacialRecognitionService

class FacialRecognitionRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore
) : ApiHelper(apiHeaderProvider, sharedPrefs), FacialRecognitionService{

    // Wraps a plain string as a multipart form field body
    private fun toTextRequestBody(value: String): RequestBody{
        return value.toRequestBody(MultipartBody.FORM)
    }

    override suspend fun uploadFacialPhoto(filePath: String): Flow<Result<FacialRecognitionResponse>>{
        val requestHeaders = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        val mParameters = HashMap<String, RequestBody>()
        // Locale.toString joins language and country with an underscore, giving for example en_US,
        // or just en when no country is set.
        val lang = Locale.getDefault().toString()
        mParameters.putAll(mapOf("lang" to toTextRequestBody(lang)))
        val partPhoto = filePath?.let {
            val photoFile = File(it)
            // OkHttp reads the file while the request is sent, not here. The part takes the file's
            // own name, so /tmp/face.jpg goes out as face.jpg under the field photo.
            val requestFile = photoFile.asRequestBody( "image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("photo", photoFile.name, requestFile)
        }

        return serviceCall(false) { apiService.serviceFacialRecognition(requestHeaders, mParameters, partPhoto)}

    }

    override suspend fun skipVerification(): Flow<Result<FacialRecognitionResponse>> {
        val requestHeaders = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        stringCache.putAll(
            mapOf(
                "skip" to "true",
                "lang" to Locale.getDefault().toString()
            )
        )
        return serviceCall(false) { apiService.skipVerificationService(requestHeaders, stringCache) }
    }
    override suspend fun skipVerificationFromApp(isAutoSkipped: Boolean): Flow<Result<FacialRecognitionResponse>> {
        val requestHeaders = apiHeaderProvider.buildRequestHeaders()
        stringCache.clear()
        // The flag is sent as text, so true becomes "true" and false becomes "false", while
        // auto_unverified is always "true".
        stringCache.putAll(
            mapOf(
                "auto_skipped" to "" + isAutoSkipped,
                "auto_unverified" to "true"
            )
        )
        return serviceCall(false) { apiService.skipVerificationFromAppService(requestHeaders, stringCache) }
    }
}
