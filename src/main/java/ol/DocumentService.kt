/*
 * Declares the remote calls for driver and area documents, car brand, model and colour lists, bank
 * details and car data updates. Every call is a suspending function that returns a Flow of Result,
 * so a caller collects the Flow and inspects the Result for each outcome. The three car lists come
 * back as plain ArrayList<String>. The bank and car updates yield Result<out BaseResponse>.
 */
package ol

import java.util.ArrayList

interface DocumentService {

    /**
     * fetchCarColors, fetchCarModels and fetchCarBrands all yield
     * ArrayList<String>, so the type alone does not tell their results apart.
     */
    suspend fun fetchCarColors(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<ArrayList<String>>>

    /**
     * Differs from createDocument only by the extra documentId.
     */
    suspend fun updateDocument(
        documentRequest: me.com.mitario.endpoints.document.request.DocumentRequest,
        documentId: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse>>

    /**
     * Filters by a single brand String and yields a plain ArrayList<String> rather than typed
     * objects.
     */
    suspend fun fetchCarModels(brand: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<ArrayList<String>>>

    /**
     * Takes only the DocumentRequest; to change an existing document, updateDocument needs the
     * documentId as well.
     */
    suspend fun createDocument(documentRequest: me.com.mitario.endpoints.document.request.DocumentRequest): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse>>

    /**
     * The driver's documents; fetchAreaDocuments gives an area's. Both send service only when it
     * is not empty.
     */
    suspend fun fetchDriverDocuments(
        driverId: String,
        service: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.DocumentResponse>>>

    /**
     * Keyed by areaCode instead of driverId, and returns the same List<DocumentResponse> as
     * fetchDriverDocuments.
     */
    suspend fun fetchAreaDocuments(
        areaCode: String,
        service: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.DocumentResponse>>>

    /**
     * bankData is a java.util.HashMap<String, Any>, so key names and value types are not checked
     * at compile time. The out projection means the Result may carry any BaseResponse subtype.
     */
    suspend fun updateBankDetails(
        driverId: String,
        bankData: java.util.HashMap<String, Any>
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out me.com.mitario.data.datasource.remote.model.response.BaseResponse>>

    suspend fun fetchCarBrands(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<ArrayList<String>>>

    /**
     * Takes only a country String and returns a List<Field>, whereas updateBankDetails sends its
     * values as a HashMap keyed by String.
     */
    suspend fun fetchBankDetails(country: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<List<me.com.mitario.data.datasource.remote.model.response.field.Field>>>

    /**
     * All seven parameters are Strings, year included, so a positional call can swap them
     * unnoticed; named arguments keep licensePlate, brand, model, year, color and areaCode apart.
     */
    suspend fun updateCarData(
        driverId: String,
        licensePlate: String,
        brand: String,
        model: String,
        year: String,
        color: String,
        areaCode: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out me.com.mitario.data.datasource.remote.model.response.BaseResponse>>
}
