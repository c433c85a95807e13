package ol

interface FormSubmitService {
    /**
     * The email arrives as one String; it is not checked by this signature.
     */
    suspend fun requestPasswordReset(email: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.BaseResponse>>
}
