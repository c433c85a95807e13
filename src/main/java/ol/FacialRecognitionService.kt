package ol

/**
 * All three methods share FacialRecognitionResponse, so callers can handle their results in one
 * place.
 */
interface FacialRecognitionService {
    suspend fun fetchFacialRecognition(language: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse>>
    suspend fun fetchFacialStatus(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse>>
    /**
     * The single Boolean is the only input; there is no language here, unlike
     * fetchFacialRecognition.
     */
    suspend fun submitFacialRecognition(enabled: Boolean): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse>>
}
