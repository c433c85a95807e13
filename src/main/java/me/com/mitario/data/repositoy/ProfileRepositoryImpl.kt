/*
 * Implements the profile and document calls against two remote APIs on top of ApiHelper, and every
 * method returns the Flow of Result that serviceCall builds from a request lambda, always with
 * caching off. Each method first gathers headers, then, for document calls, adds a signature made
 * by hashing the epoch seconds and apiVersion, plus the JSON body when one is sent. Query or form
 * parameters go through the inherited stringCache map, which methods clear before filling, so
 * entries from an earlier call are not sent. updateDocument alone writes into the inherited
 * headers map rather than a fresh one from buildRequestHeaders.
 */
package me.com.mitario.data.repositoy

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.documentservice.DocumentApiService
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.endpoints.document.request.DocumentRequest
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import me.com.mitario.data.datasource.remote.model.response.DocumentResponse
import me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse
import me.com.mitario.data.datasource.remote.model.response.field.Field
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.domain.manager.DriverManager
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.string.hashString
import ol.DocumentService

/**
 * The header provider and preference store are passed straight to ApiHelper; the other
 * dependencies are used here.
 */
class ProfileRepositoryImpl(
    private val apiService: ApiService,
    private val documentApiService: DocumentApiService,
    mApiHeaderProvider: HeaderProvider,
    mSharedPrefs: PreferenceStore,
    private val dbManager: DBManager,
    private val driverManager: DriverManager,
) : ApiHelper(mApiHeaderProvider, mSharedPrefs), DocumentService {

    /**
     * Sent as the app id header and mixed into every signature, so the server must expect the same
     * value.
     */
    private val apiVersion: Int = 1
    private val base64ImagePrefix: String = "data:image/jpeg;base64,"

    /**
     * Car colors need no parameters; clearing stringCache leaves it empty for whichever call fills
     * it next.
     */
    override suspend fun fetchCarColors(): Flow<Result<ArrayList<String>>> {

        val headers = apiHeaderProvider.buildRequestHeaders()
        this.stringCache.clear()
        return serviceCall(cache = false, apiCall = {
            apiService.getCarColors(headers)
        })
    }

    override suspend fun updateDocument(
        body: DocumentRequest, documentId: String
    ): Flow<Result<UploadDocumentResponse>> {

        // Whole seconds: 1700000000123 ms becomes 1700000000, and that one value feeds both the
        // timestamp header and the hash.
        val epoch = System.currentTimeMillis() / 1000
        // This is the inherited map, not a new one, so clearing it drops headers left by earlier
        // calls before this request's set is built.
        headers.clear()
        headers[apiHeaderProvider.getEtTHeader()] = epoch.toString()
        val gson = Gson()
        val data = gson.toJson(body)
        // With epoch 1700000000, version 1 and body {"a":1}, the hashed input is
        // 17000000001{"a":1}; the JSON must match what is sent.
        val hashString = "" + epoch + apiVersion + data
        val hash = hashString(hashString)

        headers[apiHeaderProvider.getAppIdHeader()] = apiVersion.toString()
        headers[apiHeaderProvider.getUserAgentHeader()] = "EDAM-21.5.7"
        headers[apiHeaderProvider.getAppSecretHeader()] = hash
        headers[apiHeaderProvider.getAcceptEncodingHeader()] = "gzip"
        headers[apiHeaderProvider.getConnectionHeader()] = "Keep-Alive"
        headers["Host"] = "uploader.staging.example"

        // The session token header is added only when a driver session response exists; otherwise
        // the request goes out without it.
        val sessionToken = DriverSessionState.driverSessionResponse?.sessionToken
        sessionToken?.let { headers[apiHeaderProvider.sessionTokenHeader] = it }

        // The lambda captures this headers map, so it sends whatever the map holds when
        // serviceCall runs it.
        return serviceCall(cache = false, apiCall = {
            documentApiService.updateDocument(headers, documentId, body)
        })
    }

    /**
     * The model value is passed to getCarModels and stringCache is not used.
     */
    override suspend fun fetchCarModels(model: String): Flow<Result<ArrayList<String>>> {

        val headers = apiHeaderProvider.buildRequestHeaders()
        this.stringCache.clear()
        return serviceCall(cache = false, apiCall = {
            apiService.getCarModels(headers, model)
        })
    }

    override suspend fun createDocument(body: DocumentRequest
    ): Flow<Result<UploadDocumentResponse>> {

        val epoch = System.currentTimeMillis() / 1000
        // A fresh map, so entries left in the shared map by earlier calls are not sent; the
        // language and the current session token come with it.
        val headers = apiHeaderProvider.buildRequestHeaders()
        headers[apiHeaderProvider.getEtTHeader()] = epoch.toString()
        val gson = Gson()
        val data = gson.toJson(body)
        // Same signature scheme as updateDocument: epoch, version and the serialized body.
        val hashString = "" + epoch + apiVersion + data
        val hash = hashString(hashString)

        headers[apiHeaderProvider.getAppIdHeader()] = apiVersion.toString()
        headers[apiHeaderProvider.getAppSecretHeader()] = hash

        return serviceCall(cache = false, apiCall = {
            documentApiService.uploadNewDocument(headers, body)
        })
    }

    /**
     * Fetches a driver's documents, signed over epoch and version only because no body is sent.
     */
    override suspend fun fetchDriverDocuments(
        id: String, service: String
    ): Flow<Result<List<DocumentResponse>>> {

        val epoch = System.currentTimeMillis() / 1000
        val hashedString = "" + epoch + apiVersion
        val hash = hashString(hashedString)

        val headers = apiHeaderProvider.buildRequestHeaders()
        hash.toString()
        headers.put(apiHeaderProvider.getAppIdHeader(), apiVersion.toString())
        headers.put(apiHeaderProvider.getEtTHeader(), epoch.toString())
        headers.put(apiHeaderProvider.getAppSecretHeader(), hash)

        val driver = driverManager.driver
        // Status "pre_sign_up" gives scope "pre_sign_up"; any other status, including a null
        // driver or null status, gives "profile".
        val scope = if(driver?.status.equals("pre_sign_up")) "pre_sign_up" else "profile"

        this.stringCache.clear()


        // An empty service string adds no "service" key, so the server receives only screen_name.
        service.takeUnless { svc -> svc.isNullOrEmpty() }?.let { this.stringCache.put("service", it) }
        this.stringCache.put("screen_name", scope)

        // stringCache goes out as the request's parameter map, holding service and screen_name.
        return serviceCall(cache = false, apiCall = {
            documentApiService.getDocument(headers, id, this.stringCache)
        })

    }


    /**
     * Same signature and parameters as fetchDriverDocuments, but the documents are looked up by
     * area code instead of driver id.
     */
    override suspend fun fetchAreaDocuments(
        areaCode: String, service: String
    ): Flow<Result<List<DocumentResponse>>> {

        val headers = apiHeaderProvider.buildRequestHeaders()
        headers.put(apiHeaderProvider.getAppIdHeader(), apiVersion.toString())
        // Timestamp and hash share one clock read, with the same epoch plus version
        // scheme as fetchDriverDocuments.
        val epoch = System.currentTimeMillis() / 1000
        headers.put(apiHeaderProvider.getEtTHeader(), epoch.toString())
        headers.put(apiHeaderProvider.getAppSecretHeader(), hashString("" + epoch + apiVersion))

        val driver = driverManager.driver
        val scope = if(driver?.status.equals("pre_sign_up")) "pre_sign_up" else "profile"
        this.stringCache.clear()
        service.takeUnless { svc -> svc.isNullOrEmpty() }?.let { this.stringCache.put("service", it) }
        this.stringCache.put("screen_name", scope)

        return serviceCall(cache = false, apiCall = {
            documentApiService.getAreaDocuments(headers, areaCode, this.stringCache)
        })
    }

    /**
     * The body map is sent as given, with no signature headers, only the ones buildRequestHeaders
     * supplies.
     */
    override suspend fun updateBankDetails(id: String, body: HashMap<String, Any>): Flow<Result<BaseResponse>> {

        val headers = apiHeaderProvider.buildRequestHeaders()
        this.stringCache.clear()

        return serviceCall(cache = false, apiCall = {
            apiService.updateDriverBankData(headers, id, body)
        })
    }


    /**
     * Car brands need no parameters beyond the standard headers.
     */
    override suspend fun fetchCarBrands(): Flow<Result<ArrayList<String>>> {

        val headers = apiHeaderProvider.buildRequestHeaders()
        this.stringCache.clear()

        return serviceCall(cache = false, apiCall = {
            apiService.getCarBrands(headers)
        })
    }

    /**
     * The country value selects which bank fields the server returns.
     */
    override suspend fun fetchBankDetails(
        country: String
    ): Flow<Result<List<Field>>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        this.stringCache.clear()
        return serviceCall(cache = false, apiCall = {
            apiService.getBankDetails(headers, country)
        })
    }

    /**
     * Every car field is sent as a string parameter through stringCache, so year and color arrive
     * as text.
     */
    override suspend fun updateCarData(id: String, licensePlate: String, brand: String, model: String, year: String, color: String, areaCode: String): Flow<Result<BaseResponse>> {
        val headers = apiHeaderProvider.buildRequestHeaders()
        this.stringCache.clear()

        // Bracketed keys such as car[brand] group the car fields under one car entry; edit_profile
        // is always sent as "true".
        this.stringCache.put("area_code", areaCode)
        this.stringCache.put("car[license_plate]", licensePlate)
        this.stringCache.put("car[brand]", brand)
        this.stringCache.put("car[model]", model)
        this.stringCache.put("car[year]", year)
        this.stringCache.put("car[color]", color)
        this.stringCache.put("edit_profile", true.toString())

        return serviceCall(cache = false, apiCall = {
            apiService.updateDriverCarData(headers, id.toString(), stringCache)
        })
    }

}
