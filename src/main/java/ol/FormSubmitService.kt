package ol

interface FormSubmitService {
    /**
     * The form arrives as one String, so its encoding is not fixed by this signature.
     */
    suspend fun submitForm(formData: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.BaseResponse>>
}
