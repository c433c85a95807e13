/*
 * Exposes the driver profile's data as StateFlows for a screen to collect: the driver record,
 * documents, car details and bank details. Each public method calls one use case and turns its
 * Flow into a StateFlow with stateIn. That StateFlow lives in the private scope, starts as
 * Result.Loading and collects the use case only while it has subscribers. Calls share nothing but
 * that scope, so each call builds its own StateFlow and upstream. onCleared cancels the scope,
 * which stops every flow still running.
 */
package me.com.mitario.ui.profile

import androidx.lifecycle.ViewModel
import profile.CreateDocumentUseCase
import profile.GetAreaDocumentUseCase
import profile.GetBankDetailsUseCase
import profile.GetCarBrandsUseCase
import profile.GetCarColorsUseCase
import profile.GetCarModelsUseCase
import profile.GetDriverDocumentsUseCase
import profile.UpdateBankDetailsUseCase
import profile.UpdateCarDataUseCase
import profile.UpdateDocumentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import java.util.ArrayList
import java.util.HashMap
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.endpoints.document.request.DocumentRequest
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import me.com.mitario.data.datasource.remote.model.response.DocumentResponse
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse
import me.com.mitario.data.datasource.remote.model.response.field.Field
import usecase.DriverUseCase
import home.GetDriverPropertiesUseCase

class ProfileViewModel(
    private val getDriverPropertiesUseCase: GetDriverPropertiesUseCase,
    private val getDriverUseCase: DriverUseCase,
    private val getAreaDocumentUsecase: GetAreaDocumentUseCase,
    private val getDriverDocumentsUseCase: GetDriverDocumentsUseCase,
    private val createDocumentUseCase: CreateDocumentUseCase,
    private val updateDocumentUseCase: UpdateDocumentUseCase,
    private val getCarBrandsUseCase: GetCarBrandsUseCase,
    private val getCarColorsUseCase: GetCarColorsUseCase,
    private val getCarModelsUseCase: GetCarModelsUseCase,
    private val updateCarDataUseCase: UpdateCarDataUseCase,
    private val getBankDetailsUseCase: GetBankDetailsUseCase,
    private val updateBankDetailsUseCase: UpdateBankDetailsUseCase
) : ViewModel() {
    /**
     * SupervisorJob keeps one failing flow from cancelling the others in this scope, and
     * Dispatchers.Default runs collection off the main thread. This scope is not viewModelScope,
     * so onCleared has to cancel it explicitly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Cancelling here, before base cleanup, stops every StateFlow handed out earlier from
     * collecting after the view model is discarded.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
    /**
     * WhileSubscribed(5000L) starts collecting the use case when the first collector arrives and
     * stops 5000 ms after the last one leaves. A collector returning within that window, as across
     * a configuration change, keeps the same upstream and latest value. One returning later causes
     * the use case's flow to be collected again.
     */
    suspend fun UpdateBankDetails(driverId: String, fields: HashMap<String, Any>): StateFlow<Result<BaseResponse>> =
        updateBankDetailsUseCase(driverId, fields).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    /**
     * Collectors see Result.Loading("Loading...") first, until the use case emits its first value.
     */
    suspend fun createDocument(request: DocumentRequest): StateFlow<Result<UploadDocumentResponse>> =
        createDocumentUseCase(request).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    suspend fun getAreaDocuments(areaId: String, type: String): StateFlow<Result<List<DocumentResponse>>> =
        getAreaDocumentUsecase(areaId, type).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    suspend fun getBankDetails(driverId: String): StateFlow<Result<List<Field>>> =
        getBankDetailsUseCase(driverId).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    suspend fun getCarBrands(): StateFlow<Result<ArrayList<String>>> =
        getCarBrandsUseCase().stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    suspend fun getCarColors(): StateFlow<Result<ArrayList<String>>> =
        getCarColorsUseCase().stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    /**
     * Selecting another brand means calling again for a new StateFlow; the previous one stops 5 s
     * after its collectors leave.
     */
    suspend fun getCarModels(brand: String): StateFlow<Result<ArrayList<String>>> =
        getCarModelsUseCase(brand).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    /**
     * getDriver and updateDriver both use getDriverUseCase; this call passes only the id.
     */
    suspend fun getDriver(driverId: String): StateFlow<Result<DriverData>> =
        getDriverUseCase(driverId).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    suspend fun getDriverDocuments(driverId: String, documentId: String): StateFlow<Result<List<DocumentResponse>>> =
        getDriverDocumentsUseCase(driverId, documentId).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    suspend fun getDriverProperties(): StateFlow<Result<DriverData>> =
        getDriverPropertiesUseCase().stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    /**
     * The seven strings are forwarded to the use case in this order with no checks here, so empty
     * values reach it unchanged.
     */
    suspend fun updateCarData(
        driverId: String,
        brand: String,
        color: String,
        model: String,
        plateNumber: String,
        vin: String,
        year: String
    ): StateFlow<Result<BaseResponse>> = updateCarDataUseCase(driverId, brand, color, model, plateNumber, vin, year).stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = Result.Loading("Loading..."),
    )


    /**
     * Collectors of one returned StateFlow share a single upstream collection, but every call of
     * this method creates another.
     */
    suspend fun updateDocument(request: DocumentRequest, driverId: String): StateFlow<Result<UploadDocumentResponse>> =
        updateDocumentUseCase(request, driverId).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

    /**
     * Passes the field map through the two-argument invoke of getDriverUseCase and yields the same
     * DriverData type as getDriver.
     */
    suspend fun updateDriver(driverId: String, fields: HashMap<String, String>): StateFlow<Result<DriverData>> =
        getDriverUseCase(driverId, fields).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = Result.Loading("Loading..."),
        )

}
