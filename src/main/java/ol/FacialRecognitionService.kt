/*
 * Declares three facial verification calls: one uploads a photo by file path and two skip
 * verification. All three emit a Result-wrapped FacialRecognitionResponse through a Flow.
 */
package ol

interface FacialRecognitionService {
    /**
     * The photo is given as a path String rather than as a File object.
     */
    suspend fun uploadFacialPhoto(filePath: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse>>
    suspend fun skipVerification(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse>>
    /**
     * The single Boolean is the only input; there is no file path here, unlike
     * uploadFacialPhoto.
     */
    suspend fun skipVerificationFromApp(isAutoSkipped: Boolean): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse>>
}
