/*
 * Declares the Retrofit interface through which the data layer talks to the backend; Retrofit
 * generates the implementation and turns each annotated method into an HTTP request built from an
 * ApiEndpoints path, a caller-supplied header map, and a JSON body, form fields, multipart parts
 * or query parameters. Every method except getBaseFileApiUrl is a suspend function returning
 * Response<T>, so a non-2xx status comes back as a Response whose isSuccessful is false rather
 * than as an exception, while connection failures are thrown to the caller. The interface holds no
 * state; each call carries its own headers and parameters.
 */
package me.com.mitario.data.datasource.remote.service

import app.request.CreateLoginSessionRequest
import app.request.TemporarySessionRequest
import auth.AuthToken
import checkout.TokenizationFailureRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import me.com.mitario.endpoints.document.request.DocumentRequest
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import me.com.mitario.data.datasource.remote.model.request.rideboard.RideBoardRequest
import me.com.mitario.data.datasource.remote.model.request.stc.OTPVerificationRequest
import me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest
import me.com.mitario.data.datasource.remote.model.response.BaseResponse
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.DriverStateResponse
import me.com.mitario.data.datasource.remote.model.response.HeatMapResponse
import me.com.mitario.data.datasource.remote.model.response.RideBoardResponse
import me.com.mitario.data.datasource.remote.model.response.RideHistoryResponse
import me.com.mitario.data.datasource.remote.model.response.ServerTimeResponse
import me.com.mitario.data.datasource.remote.model.response.UploadDocumentResponse
import me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.data.datasource.remote.model.response.deleteAccount.DeleteAccountResponse
import me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse
import me.com.mitario.data.datasource.remote.model.response.field.Field
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ContactUsResponse
import me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse
import me.com.mitario.data.datasource.remote.model.response.helpcenter.RatingTicketResponse
import me.com.mitario.data.datasource.remote.model.response.helpcenter.SupportInboxResponse
import me.com.mitario.data.datasource.remote.model.response.orderHistory.OrderDeliveryData
import me.com.mitario.endpoints.payment.PaymentByLocationResponse
import me.com.mitario.endpoints.payment.PaymentResponse
import me.com.mitario.data.datasource.remote.model.response.payment.RemainingAmountStatusRes
import me.com.mitario.data.datasource.remote.model.response.profile.AreaDocumentResponse
import me.com.mitario.data.datasource.remote.model.response.profile.DriverDocumentResponse
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.OTPVerificationResponse
import me.com.mitario.data.datasource.remote.model.response.stc.TransferMoneyResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData
import me.com.mitario.endpoints.ridewallet.data.RideWalletEarningsData
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CardRequest
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.InsertCredit
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.NewCardRequest
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.Payment3DSecureData
import me.com.mitario.endpoints.ridewallet.data.RideWalletBalanceData
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.TaximeterRideRequest
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.ValidateCredit
import okhttp3.MultipartBody
import okhttp3.RequestBody
import payment.HyperPaymentRequest
import payment.HyperPaymentResponse
import retrofit2.Call
import retrofit2.Response
import routing.RouteQuery
import routing.RouteRequest
import routing.RouteResult

/**
 * Where a FieldMap, QueryMap or Path is marked encoded = true, Retrofit inserts the values
 * verbatim, so callers must percent-encode them first or a raw space, & or / changes the request;
 * where encoded is false or absent, Retrofit encodes them itself.
 */
interface ApiService {


    /**
     * The only non-suspend method: the full URL passed in replaces the base URL and path, and the
     * returned Call does nothing until the caller executes or enqueues it. The String body type
     * must be supported by a converter registered on the Retrofit instance.
     */
    @GET
    fun getBaseFileApiUrl(@Url url: String): Call<String>


    /**
     * Service to post a payment
     */
    @POST(ApiEndpoints.PAYMENT)
    suspend fun postPayment(
        @HeaderMap headers: Map<String, String>,
        @Body paymentRequest: PaymentRequest
    ): Response<PaymentResponse>

    /**
     * Service to create a driver session
     */
    @POST(ApiEndpoints.DRIVER_CREATE_SESSION)
    suspend fun createSession(
        @HeaderMap headers: Map<String, String>,
        @Body createLoginSessionRequest: CreateLoginSessionRequest
    ): Response<DriverSessionResponse>

    @POST(ApiEndpoints.TEMPORARY_SESSION)
    suspend fun createTemporarySession(@HeaderMap headers: Map<String, String>,
                                       @Body temporarySessionRequest: TemporarySessionRequest
    ): Response<CreateOTPSessionResponse>
    /**
     * Service to log the driver in
     */
    @FormUrlEncoded
    @POST(ApiEndpoints.SESSION_DRIVER)
    suspend fun login(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = false) header: Map<String, String>
    ): Response<DriverSessionResponse>

    /**
     * Same shape as login: the map named header is sent as form fields in the body, not as HTTP
     * headers, and with encoded = false Retrofit form-encodes it, so a value such as a+b goes out
     * as a%2Bb.
     */
    @FormUrlEncoded
    @POST(ApiEndpoints.SESSION_DRIVER_BY_PHONE)
    suspend fun loginByPhone(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = false) header: Map<String, String>
    ): Response<DriverSessionResponse>

    /**
     * Posts to the same URL as fetchCheckoutIDForSavingCard; only the body type, RouteQuery here,
     * differs.
     */
    @POST(ApiEndpoints.HYPER_PAY_CHECKOUT_DRIVER)
    suspend fun fetchCheckoutID(
        @HeaderMap headers: Map<String, String>,
        @Body hyperPayRequest: RouteQuery
    ): Response<RouteResult>

    /**
     * The constant resolves to the same path as fetchCheckoutID, so this call differs from it only
     * by sending a RouteRequest body.
     */
    @POST(ApiEndpoints.HYPER_PAY_CHECKOUT_DRIVER_FOR_SAVING_CARD)
    suspend fun fetchCheckoutIDForSavingCard(
        @HeaderMap headers: Map<String, String>,
        @Body hyperPayRequest: RouteRequest
    ): Response<RouteResult>

    /**
     * The query pairs are appended to the status path in the map's iteration order and, being
     * marked encoded, are copied verbatim.
     */
    @GET(ApiEndpoints.HYPER_PAY_STATUS_DRIVER)
    suspend fun fetchHyperPayPaymentStatus(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<AuthToken>

    @POST(ApiEndpoints.HYPER_PAY_RECURRING_DRIVER)
    suspend fun makeHyperPaymentForSavedCard(
        @HeaderMap headers: Map<String, String>,
        @Body hyperPayRequest: HyperPaymentRequest
    ): Response<HyperPaymentResponse>

    @GET(ApiEndpoints.DRIVER_CARD_CONFIGS)
    suspend fun fetchCreditCardTopUpConfig(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<CreditCardTopUpConfigResponse>

    /**
     * The static Content-Type header overrides the media type of the converted body; the header
     * map is added alongside it. Posts to the same top-up URL as the new-card variant below.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndpoints.WALLET_DRIVER_TOPUP)
    suspend fun add3DSecureTopUpToWalletUsingCard(
        @HeaderMap headers: Map<String, String>,
        @Body cardRequest: CardRequest
    ): Response<Payment3DSecureData>

    /**
     * Same URL and headers as the saved-card variant above; only the body type, NewCardRequest,
     * differs.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndpoints.WALLET_DRIVER_TOPUP)
    suspend fun add3DSecureTopUpToWalletUsingNewCard(
        @HeaderMap headers: Map<String, String>,
        @Body newCardRequest: NewCardRequest
    ): Response<Payment3DSecureData>

    /**
     * Reports a tokenization failure; the response is read only as a BaseResponse.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndpoints.CHECKOUT_TOKENIZATION_FAILURE)
    suspend fun logCheckoutTokenGenerationFailure(
        @HeaderMap headers: Map<String, String>,
        @Body body: TokenizationFailureRequest
    ): Response<BaseResponse>

    @POST(ApiEndpoints.STC_TRANSFER_MONEY)
    suspend fun transferMoney(
        @HeaderMap headers: Map<String, String>,
        @Body transferRequest: TransferMoneyRequest
    ): Response<TransferMoneyResponse>

    @POST(ApiEndpoints.STC_OTP)
    suspend fun verifyOTP(
        @HeaderMap headers: Map<String, String>,
        @Body otpRequest: OTPVerificationRequest
    ): Response<OTPVerificationResponse>

    /**
     * Service to update the driver's device
     */
    @FormUrlEncoded
    @PUT(ApiEndpoints.UPDATE_DEVICE)
    suspend fun updateDevice(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) token: Map<String, String>
    ): Response<DriverStateResponse>

    @GET(ApiEndpoints.SESSION_VALIDATE)
    suspend fun validateSession(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<DriverSessionResponse>

    /**
     * Service to acquire driver properties
     */
    @GET(ApiEndpoints.DRIVER_PROPERTIES)
    suspend fun getDriverProperties(
        @HeaderMap headers: Map<String, String>
    ): Response<DriverData>

    /**
     * Service to retrieve a driver by id
     */
    @GET(ApiEndpoints.DRIVER_BY_ID)
    suspend fun retrieveDriver(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "id", encoded = true) driverId: String
    ): Response<DriverData>

    /**
     * Service to update the driver profile
     */
    @FormUrlEncoded
    @PATCH(ApiEndpoints.DRIVER_PROFILE_BY_ID)
    suspend fun updateDriver(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "id", encoded = true) driverId: String,
        @FieldMap(encoded = true) token: Map<String, String>
    ): Response<DriverData>

    /**
     * Service to update driver bank data
     */
    @FormUrlEncoded
    @PATCH(ApiEndpoints.DRIVER_BY_ID_WITH_SLASH)
    suspend fun updateDriverBankData(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "id", encoded = true) driverId: String,
        @FieldMap(encoded = true) driverBankData: HashMap<String, Any>
    ): Response<BaseResponse>

    /**
     * Api to get Bank Details Fields
     */
    @GET(ApiEndpoints.BANK_DETAILS_FIELDS)
    suspend fun getBankDetails(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "country", encoded = true) country: String
    ): Response<List<Field>>

    /**
     * Service to update driver car data
     */
    @FormUrlEncoded
    @PATCH(ApiEndpoints.DRIVER_BY_ID_WITH_SLASH)
    suspend fun updateDriverCarData(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "id", encoded = true) driverId: String,
        @FieldMap(encoded = true) carData: Map<String, String>
    ): Response<BaseResponse>

    /**
     * Service to update eWallet information for driver
     */
    @FormUrlEncoded
    @PUT(ApiEndpoints.UPDATE_EWALLET_INFO)
    suspend fun updateEWalletInfoDriver(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) eWalletInfoData: Map<String, String>
    ): Response<BaseResponse>

    /**
     * The Int status is written into the path with toString, so 1 gives /driver/busy/1/v2. With no
     * body parameter on this PUT, Retrofit sends an empty request body.
     */
    @PUT(ApiEndpoints.DRIVER_BUSY_STATUS)
    suspend fun driverStatus(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "status", encoded = true) status: Int
    ): Response<DriverStateResponse>

    /**
     * Service to get the documents required in an area
     */
    @GET(ApiEndpoints.DOCUMENTS_LIST)
    suspend fun getAreaDocuments(
        @Path(value = "area_code", encoded = true) status: String,
        @HeaderMap headers: Map<String, String>
    ): Response<AreaDocumentResponse>

    /**
     * Service to get the car models of a brand.
     */
    @GET(ApiEndpoints.CAR_MODELS)
    suspend fun getCarModels(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "brand", encoded = true) brand: String
    ): Response<ArrayList<String>>

    /**
     * Service to get all car brands.
     */
    @GET(ApiEndpoints.CAR_BRANDS)
    suspend fun getCarBrands(
        @HeaderMap headers: Map<String, String>
    ): Response<ArrayList<String>>

    /**
     * Service to get all car colors.
     */
    @GET(ApiEndpoints.CAR_COLORS)
    suspend fun getCarColors(
        @HeaderMap headers: Map<String, String>
    ): Response<ArrayList<String>>

    /**
     * The converter must find a top-level array in the response body to produce
     * Array<OrderDeliveryData>.
     */
    @GET(ApiEndpoints.ORDERS_BY_DRIVER)
    suspend fun getOrderHistory(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<Array<OrderDeliveryData>>

    /**
     * Service to get rides history
     */
    @GET(ApiEndpoints.RIDES_HISTORY)
    suspend fun getRideHistory(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<RideHistoryResponse>

    @GET(ApiEndpoints.DRIVER_WALLET_STATEMENT_HISTORY)
    suspend fun fetchDriverWalletStatementHistory(
        @HeaderMap headers: Map<String, String>
    ): Response<RideWalletEarningsData>

    /**
     * Shares its path with the daily variant; the Int values are turned into strings with
     * toString, so 3 is sent as "3".
     */
    @GET(ApiEndpoints.RIDE_WALLET_TRANSACTIONS)
    suspend fun fetchWalletMonthlyTransactionHistory(
        @HeaderMap headers : Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, Int>
    ) : Response<WalletHistoryResponse>

    /**
     * Same path as the monthly variant but takes String values, which are copied verbatim because
     * the map is marked encoded.
     */
    @GET(ApiEndpoints.RIDE_WALLET_TRANSACTIONS)
    suspend fun fetchWalletDailyTransactionHistory(
        @HeaderMap headers : Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ) : Response<WalletHistoryResponse>

    /**
     * Service to get rides history
     */
    @GET(ApiEndpoints.RIDES_HISTORY)
    suspend fun fetchMonthlyRideHistory(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, Int>
    ): Response<RideHistoryResponse>

    @GET(ApiEndpoints.BILLING_DETAILS)
    suspend fun getPaymentByLocation(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<PaymentByLocationResponse>

    /**
     * The ride id is inserted raw into {ride-id}, so it must not contain characters that need
     * escaping.
     */
    @GET(ApiEndpoints.APPLE_PAY_REMAINING_PAYMENT_STATUS)
    suspend fun getApplePayRemainingAmount(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "ride-id", encoded = true) rideID: String
    ): Response<RemainingAmountStatusRes>

    /**
     * Despite its name, the header map is the form body; values are sent without further encoding.
     */
    @FormUrlEncoded
    @POST(ApiEndpoints.DRIVER_TRANSFER)
    suspend fun transferCredit(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) header: Map<String, String>
    ): Response<BaseResponse>

    @FormUrlEncoded
    @POST(ApiEndpoints.RIDE_WALLET_REDEEM)
    suspend fun insertCredit(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) header: Map<String, String>
    ): Response<InsertCredit>

    /**
     * Service to validate Credit
     */
    @GET(ApiEndpoints.RIDE_WALLET_VALIDATE)
    suspend fun validateCredit(
        @HeaderMap headers: Map<String, String>,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<ValidateCredit>

    /**
     * Service to get retrieve Available Balance
     */
    @GET(ApiEndpoints.DRIVER_WITHDRAW)
    suspend fun retrieveBalance(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "driver_id", encoded = true) driverId: String
    ): Response<RideWalletBalanceData>

    /**
     * Values may be null in the type, but Retrofit throws IllegalArgumentException while building
     * the request when a FieldMap entry is null, so callers must remove or fill null entries.
     */
    @FormUrlEncoded
    @POST(ApiEndpoints.FORGOT_PASSWORD)
    suspend fun forgotPassword(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) header: Map<String, String?>
    ): Response<BaseResponse>

    @GET(ApiEndpoints.DRIVER_KPIS)
    suspend fun getDriverKPIs(
        @HeaderMap headers: Map<String, String>,
        @Query("filter_type") filterType: String
    ): Response<DriverKPIs>

    @GET(ApiEndpoints.SERVER_TIME)
    suspend fun serverTime(@HeaderMap headers: Map<String, String>): Response<ServerTimeResponse>

    @Multipart
    @POST(ApiEndpoints.VERIFY_FACE)
    suspend fun serviceFacialRecognition(
        @HeaderMap headers: Map<String, String>,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part filePart: MultipartBody.Part?
    ): Response<FacialRecognitionResponse>

    /**
     * Posts to the same URL as serviceFacialRecognition but form-encoded instead of multipart, so
     * the server sees a different Content-Type and no file part.
     */
    @FormUrlEncoded
    @POST(ApiEndpoints.VERIFY_FACE)
    suspend fun skipVerificationService(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) faceData: Map<String, String>
    ): Response<FacialRecognitionResponse>

    /**
     * A third form-encoded call to the same URL; it differs from skipVerificationService only in
     * the map it is given.
     */
    @FormUrlEncoded
    @POST(ApiEndpoints.VERIFY_FACE)
    suspend fun skipVerificationFromAppService(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) header: Map<String, String>
    ): Response<FacialRecognitionResponse>

    /**
     * DELETE with headers only; no body or parameters are sent.
     */
    @DELETE(ApiEndpoints.DELETE_ACCOUNT_REQUEST)
    suspend fun deleteAccount(@HeaderMap headers: Map<String, String>): Response<DeleteAccountResponse>

    @GET(ApiEndpoints.ACTIVE_RIDES)
    suspend fun getActiveRides(@HeaderMap headers: Map<String, String>): Response<MutableList<RideData>>

    /**
     * The body is read as a String, so a converter able to produce a plain String must be
     * registered.
     */
    @GET(ApiEndpoints.LAST_VERSION)
    suspend fun checkVersionUpdate(@HeaderMap headers: Map<String, String>): Response<String>

    @GET(ApiEndpoints.HELP_CENTER)
    suspend fun getHelpCenter(@HeaderMap headers:Map<String,String>):Response<HelpCenterResponse>

    /**
     * Same path as getHelpCenter with user_type and user_id added as encoded-by-Retrofit query
     * parameters.
     */
    @GET(ApiEndpoints.HELP_CENTER)
    suspend fun getHelpCenterForBlockedUser(
        @HeaderMap headers: Map<String, String>,
        @Query("user_type") userType: String,
        @Query("user_id") userId: String): Response<HelpCenterResponse>

    @GET(ApiEndpoints.SUPPORT_INBOX)
    suspend fun getSupportInbox(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: String
    ): Response<SupportInboxResponse>

    /**
     * Same path as getSupportInbox with the user_type and user_id query parameters added after
     * page.
     */
    @GET(ApiEndpoints.SUPPORT_INBOX)
    suspend fun getSupportInboxForBlockedUser(@HeaderMap headers: Map<String, String>,
                                              @Query("page") page: String,
                                              @Query("user_type") userType: String,
                                              @Query("user_id") userId: String
    ): Response<SupportInboxResponse>

    @FormUrlEncoded
    @POST(ApiEndpoints.RATING_REPORTED_ISSUE)
    suspend fun postRatingTicket(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) header: Map<String, String>
    ): Response<RatingTicketResponse>

    /**
     * Follows the same multipart rules as serviceFacialRecognition: entries become named parts and
     * a null filePart is left out.
     */
    @Multipart
    @POST(ApiEndpoints.CONTACT_US)
    suspend fun postComplain(
        @HeaderMap headers: Map<String, String>,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part filePart: MultipartBody.Part?
    ): Response<ContactUsResponse>

    /**
     * The whole list is converted as the single request body; parameter order does not matter to
     * Retrofit, so the path parameter can follow the body.
     */
    @PUT(ApiEndpoints.RIDE_BOARDING)
    suspend fun putRideBoarding(
        @HeaderMap headers: Map<String, String>,
        @Body boards: List<RideBoardRequest>,
        @Path(value = "ride-id", encoded = true) rideId: String
    ): Response<RideBoardResponse>

    /**
     * The driver id fills the path verbatim and the query map is appended after it.
     */
    @GET(ApiEndpoints.DOCUMENTS_SHOW_PERMANENT)
    suspend fun getDocument(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "driverId", encoded = true) driverId: String,
        @QueryMap(encoded = true) query: Map<String, String>
    ): Response<DriverDocumentResponse>

    @PUT(ApiEndpoints.DOCUMENTS_UPDATE)
    suspend fun updateDocument(@HeaderMap headers: Map<String, String>,
                               @Body documentRequest: DocumentRequest,
    ): Response<UploadDocumentResponse>

    @POST(ApiEndpoints.DOCUMENTS_CREATE)
    suspend fun uploadNewDocument(@HeaderMap headers: Map<String, String>,
                                  @Body documentRequest: DocumentRequest
    ): Response<UploadDocumentResponse>


    @PUT(ApiEndpoints.TAXI_POSITION)
    suspend fun publishTaxiPosition(
        @HeaderMap headers: Map<String, String>,
        @Body location: RequestBody?
    ): Response<TaxiPositionData>

    /**
     * Annotation order is irrelevant to Retrofit; this is a form-encoded PUT to the same URL that
     * deleteRideOffer targets with DELETE.
     */
    @PUT(ApiEndpoints.RIDE_OFFER)
    @FormUrlEncoded
    suspend fun acceptRideOffer(
        @HeaderMap headers: Map<String, String>,
        @FieldMap(encoded = true) fields: Map<String, String>,
        @Path(value = "ride-id", encoded = true) rideId: String
    ): Response<RideData>

    /**
     * Response<Void> means no body is read, so only the status code tells the caller whether the
     * taximeter data was accepted.
     */
    @Headers("Content-Type: application/json")
    @POST(ApiEndpoints.RIDE_TAXIMETER)
    suspend fun publishTaxiMeter(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "ride-id", encoded = true) rideId: String,
        @Body taximeterRideRequest: TaximeterRideRequest
    ): Response<Void>

    /**
     * The parameter named rideId fills the latlng-hash placeholder, and its value is inserted
     * without encoding.
     */
    @GET(ApiEndpoints.SURGE_BY_GEOHASH)
    suspend fun getHeapMapData(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "latlng-hash", encoded = true) rideId: String
    ): Response<HeatMapResponse>

    /**
     * Unlike acceptRideOffer, the path value here is not marked encoded, so Retrofit
     * percent-encodes rideId itself. A DELETE carries no form body, so the refusal's parameters
     * go in the query.
     */
    @DELETE(ApiEndpoints.RIDE_OFFER)
    suspend fun deleteRideOffer(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "ride-id") rideId: String,
        @QueryMap params: Map<String, String>
    ): Response<Void>

    @DELETE(ApiEndpoints.RIDE_BY_ID)
    suspend fun cancelRide(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "rideID") rideId: String
    ): Response<Void>

    /**
     * Both path values are inserted verbatim, so a campaignID of c1 and msgStatus of read give
     * /push-campaign-status/c1/read.
     */
    @POST(ApiEndpoints.PUSH_CAMPAIGN_STATUS)
    suspend fun pushMessageStatus(@HeaderMap headers: Map<String, String>, @Path("campaign_id", encoded = true)campaignID:String, @Path("action", encoded = true)msgStatus:String): Response<BaseResponse>

}
