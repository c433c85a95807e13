/*
 * Builds the app's HTTP stack as Dagger bindings. For each backend, a base-URL string, an
 * OkHttpClient and a Retrofit are tied together by matching qualifier annotations, and unscoped
 * providers turn each Retrofit into a service interface. Data flows as URL plus client plus the
 * shared Gson into Retrofit.Builder, then retrofit.create produces the service proxy. Every client
 * uses the same 30-second timeouts. All clients but the S3 one add logging and Chucker
 * interceptors, and only the main API client also adds host-override and gzip interceptors. Some
 * base URLs are literals; others are read once from PreferenceStore.
 */
package me.com.mitario.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import me.com.mitario.utils.PreferenceStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService
import me.com.mitario.data.datasource.remote.deewan.DeewanApiServiceV2
import me.com.mitario.data.datasource.remote.documentservice.DocumentApiService
import me.com.mitario.data.datasource.remote.drmService.DrmApiService
import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService
import me.com.mitario.data.datasource.remote.emapservice.EMapApiService
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService
import me.com.mitario.data.datasource.remote.s3service.S3Service
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.withTrailingSlash

@Module
object NetworkModule {

    /**
     * 30_000 ms is 30 seconds. Read and write timeouts limit each individual socket operation, not
     * the whole call, and OkHttp's callTimeout stays at its default of none.
     */
    private const val CONNECT_TIMEOUT_MS: Long = 30_000
    private const val READ_TIMEOUT_MS: Long = 30_000
    private const val WRITE_TIMEOUT_MS: Long = 30_000

    /**
     * Application interceptors run in the order added. The host override sees the request first,
     * then gzip, then logging and Chucker, so the last two record the request as the first two
     * returned it.
     */
    @ApiClient
    @Singleton
    @Provides
    fun provideApiClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor,
        gzipInterceptor: GzipRequestInterceptor,
        hostSelectionInterceptor: HostOverrideInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(hostSelectionInterceptor)
            .addInterceptor(gzipInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    /**
     * Same timeouts as the main client but without the host-override and gzip interceptors, so
     * requests go out as Retrofit built them.
     */
    @EMapClient
    @Singleton
    @Provides
    fun provideEMapOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {

        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }


    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path does not end in
     * '/'. The rating URL ends in a bare path segment, so it goes through withTrailingSlash first.
     */
    @RatingRetrofit
    @Singleton
    @Provides
    fun provideRatingRetrofit(
        @RatingClient okHttpClient: OkHttpClient,
        @RatingUrl ratingUrl: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(withTrailingSlash(ratingUrl))
            .client(okHttpClient)
            .build()
    }

    @RatingClient
    @Singleton
    @Provides
    fun provideRatingOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    /**
     * The base URL is a fixed literal, not read from PreferenceStore. A host-only URL parses with
     * path '/', so Retrofit accepts it without withTrailingSlash. The host-override interceptor
     * acts per request, after Retrofit has resolved paths against this base.
     */
    @ApiRetrofit
    @Singleton
    @Provides
    fun provideApiRetrofit(@ApiClient okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(okHttpClient)
            .baseUrl("https://api72.rideapp.example")
            .build()
    }

    /**
     * No withTrailingSlash here; the S3 literal already ends in '/'.
     */
    @S3Retrofit
    @Singleton
    @Provides
    fun provideS3Retrofit(
        @S3Client okHttpClient: OkHttpClient,
        @S3Url s3URL: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(s3URL)
            .client(okHttpClient)
            .build()
    }

    /**
     * No interceptors, so S3 traffic appears in neither the HTTP log nor Chucker.
     */
    @S3Client
    @Singleton
    @Provides
    fun provideS3HttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build()
    }


    /**
     * Singleton: the instance added to the main client is the same one any other injector
     * receives.
     */
    @Singleton
    @Provides
    fun provideHostOverrideInterceptor(): HostOverrideInterceptor = HostOverrideInterceptor()

    /**
     * Within this module only provideApiClient takes it, and that client is a singleton, so one
     * instance is in use there.
     */
    @Provides
    fun provideGzipInterceptor(): GzipRequestInterceptor = GzipRequestInterceptor()

    /**
     * Unscoped, so each client gets its own instance. No level is set here, and
     * HttpLoggingInterceptor's level defaults to NONE, under which it logs nothing.
     */
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor()
    }

    /**
     * Unscoped: each client gets its own instance. Bodies beyond 250,000 bytes are truncated in
     * Chucker's record, and no header is redacted.
     */
    @Provides
    fun provideChuckerInterceptor(
        @ApplicationContext context: Context
    ): ChuckerInterceptor {
        // alwaysReadResponseBody(false) makes Chucker record only the response bytes the app
        // itself consumes, rather than reading bodies the caller skips. Each interceptor instance
        // also gets its own ChuckerCollector.
        return ChuckerInterceptor.Builder(context)
            .collector(ChuckerCollector(context))
            .maxContentLength(250000L)
            .redactHeaders(emptySet())
            .alwaysReadResponseBody(false)
            .build()
    }

    /**
     * Unscoped: each injection calls retrofit.create for a new proxy, while the singleton Retrofit
     * behind it, with its cache of parsed service methods, is shared.
     */
    @Provides
    fun provideRatingApiService(
        @RatingRetrofit retrofit: Retrofit
    ): RatingApiService {
        return retrofit.create(RatingApiService::class.java)
    }

    @Provides
    fun provideApiService(@ApiRetrofit retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }

    @RatingUrl
    @Singleton
    @Provides
    fun provideFeedbackUrl(): String {
        return "https://feedback.rideapp.example/api"
    }

    /**
     * The version 1 and version 2 bases are separate bindings with separate clients, and each goes
     * through withTrailingSlash before Retrofit checks it.
     */
    @DeewanRetrofit
    @Singleton
    @Provides
    fun provideDeewanRetrofit(
        @DeewanClient okHttpClient: OkHttpClient,
        @DeewanUrl deewanApiBaseUrl: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(withTrailingSlash(deewanApiBaseUrl))
            .client(okHttpClient)
            .build()
    }

    @DeewanV2Retrofit
    @Singleton
    @Provides
    fun provideDeewanV2Retrofit(
        @DeewanV2Client okHttpClient: OkHttpClient,
        @DeewanV2Url deewanApiBaseUrlV2: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(withTrailingSlash(deewanApiBaseUrlV2))
            .client(okHttpClient)
            .build()
    }

    /**
     * The stored URL is used as is. A value with a non-empty path lacking a trailing '/' makes
     * Retrofit throw IllegalArgumentException when this singleton is first built.
     */
    @DrmRetrofit
    @Singleton
    @Provides
    fun provideDrmRetrofit(
        @DrmClient okHttpClient: OkHttpClient,
        @DrmUrl baseUrl: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }

    @DrmClient
    @Singleton
    @Provides
    fun provideDrmOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    @DynamicRetrofit
    @Provides
    @Singleton
    fun provideDynamicRetrofit(
        @DynamicClient okHttpClient: OkHttpClient,
        @DynamicUrl dynamicURL: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(withTrailingSlash(dynamicURL))
            .client(okHttpClient)
            .build()
    }

    @DynamicClient
    @Provides
    @Singleton
    fun provideDynamicOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    @DrmUrl
    @Provides
    @Singleton
    fun provideDrmBaseUrl(sharedPrefs: PreferenceStore): String {
        return sharedPrefs.getValue(PreferenceStore.DRM_BASE_URL_KEY, "https://ms-drm.rideapp.example/") as String
    }

    @S3Url
    @Provides
    @Singleton
    fun provideS3Url(): String {
        return "https://s3.amazonaws.com/rideappassets/live/"
    }

    /**
     * Same read-once pattern for the version 1 and version 2 base URLs below.
     */
    @DeewanUrl
    @Provides
    @Singleton
    fun provideDeewanApiBaseUrl(sharedPrefs: PreferenceStore): String {
        return sharedPrefs.getValue(PreferenceStore.DEEWAN_BASE_URL_KEY, "https://connect.rideapp.example/connect-service/api/v1") as String
    }

    @DeewanV2Url
    @Provides
    @Singleton
    fun provideDeewanApiBaseUrlV2(sharedPrefs: PreferenceStore): String {
        return sharedPrefs.getValue(PreferenceStore.DEEWAN_BASE_URL_V2_KEY, "https://connect.rideapp.example/connect-service/api/v2") as String
    }

    /**
     * Also read once. withTrailingSlash is applied where the value is consumed, so a stored value
     * with a path is accepted.
     */
    @DocumentUrl
    @Provides
    @Singleton
    fun provideDocumentUploaderUrl(sharedPrefs: PreferenceStore): String {
        return sharedPrefs.getValue(PreferenceStore.DOCUMENT_UPLOADER_URL_KEY, "https://uploader.rideapp.example") as String
    }

    /**
     * The dynamic and EMap bases are fixed literals and cannot be overridden through
     * PreferenceStore.
     */
    @DynamicUrl
    @Provides
    @Singleton
    fun provideDynamicUrl(): String {
        return "https://public-access.rideapp.example/"
    }

    @EMapUrl
    @Provides
    @Singleton
    fun provideEMapBaseUrl(): String {
        return "https://emaps.rideapp.example"
    }

    @EMapRetrofit
    @Singleton
    @Provides
    fun provideEMapRetrofit(
        @EMapClient okHttpClient: OkHttpClient,
        @EMapUrl eMapBaseUrl: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(withTrailingSlash(eMapBaseUrl))
            .client(okHttpClient)
            .build()
    }


    /**
     * The version 1 and version 2 clients share a configuration but are separate singletons. Each
     * new OkHttpClient.Builder builds its own connection pool and dispatcher, so they share
     * neither.
     */
    @DeewanClient
    @Provides
    @Singleton
    fun provideDeewanOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }


    @DeewanV2Client
    @Provides
    @Singleton
    fun provideDeewanV2OkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    /**
     * The version 1 and version 2 services come from separate Retrofits, so each resolves relative
     * paths against its own base.
     */
    @Provides
    fun provideDeewanApiService(@DeewanRetrofit retrofit: Retrofit): DeewanApiService {
        return retrofit.create(DeewanApiService::class.java)
    }

    @Provides
    fun provideDeewanApiServiceV2(@DeewanV2Retrofit retrofit: Retrofit): DeewanApiServiceV2 {
        return retrofit.create(DeewanApiServiceV2::class.java)
    }

    @Provides
    fun provideEMapApiService(@EMapRetrofit retrofit: Retrofit): EMapApiService {
        return retrofit.create(EMapApiService::class.java)
    }


    /**
     * Its calls resolve against the S3 base and go through the interceptor-free client.
     */
    @Provides
    fun provideS3Service(@S3Retrofit retrofit: Retrofit): S3Service {
        return retrofit.create(S3Service::class.java)
    }

    @Provides
    fun provideDocumentApiService(@DocumentRetrofit retrofit: Retrofit): DocumentApiService {
        return retrofit.create(DocumentApiService::class.java)
    }

    @Provides
    fun provideDrmApiService(@DrmRetrofit retrofit: Retrofit): DrmApiService {
        return retrofit.create(DrmApiService::class.java)
    }

    @DocumentClient
    @Provides
    @Singleton
    fun provideDocumentOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }

    @DocumentRetrofit
    @Provides
    @Singleton
    fun provideDocumentRetrofit(
        @DocumentClient okHttpClient: OkHttpClient,
        @DocumentUrl documentUploaderUrl: String,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(withTrailingSlash(documentUploaderUrl))
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideDynamicApiService(@DynamicRetrofit retrofit: Retrofit): DynamicApiService {
        return retrofit.create(DynamicApiService::class.java)
    }
}
