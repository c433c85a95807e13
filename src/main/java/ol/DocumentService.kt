package ol

import java.util.ArrayList

interface DocumentService {

    /**
     * fetchDocumentTypes, fetchDocumentFields and fetchDocumentOptions all yield
     * ArrayList<String>, so the type alone does not tell their results apart.
     */
    suspend fun fetchDocumentTypes(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<ArrayList<String>>>

    /**
     * Differs from uploadDocumentFile only by the extra docId.
     */
    suspend fun uploadDocument(
        documentRequest: me.com.mitario.endpoints.document.request.DocumentRequest,
        docId: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse>>

    suspend fun fetchDocumentFields(deviceUuid: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<ArrayList<String>>>

    suspend fun uploadDocumentFile(documentRequest: me.com.mitario.endpoints.document.request.DocumentRequest): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse>>

    /**
     * countryCode comes first here but second in fetchDocumentListByType; both are Strings, so
     * swapped arguments still compile.
     */
    suspend fun fetchDocumentList(
        countryCode: String,
        language: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.DocumentResponse>>>

    suspend fun fetchDocumentListByType(
        documentType: String,
        countryCode: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.DocumentResponse>>>

    /**
     * Values are typed Any, and the map must be a java.util.HashMap.
     */
    suspend fun updateDocument(
        docId: String,
        documentData: java.util.HashMap<String, Any>
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out me.com.mitario.data.datasource.remote.model.response.BaseResponse>>

    suspend fun fetchDocumentOptions(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<ArrayList<String>>>

    suspend fun fetchFieldList(documentType: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.field.Field>>>

    /**
     * Seven positional String parameters; use named arguments so no two get swapped silently.
     */
    suspend fun submitDocumentFields(
        driverId: String,
        username: String,
        password: String,
        phoneNumber: String,
        deviceUuid: String,
        appVersion: String,
        deviceName: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out me.com.mitario.data.datasource.remote.model.response.BaseResponse>>
}
