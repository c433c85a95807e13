/*
 * Serves driver, device and app-version requests, and keeps downloaded profile-configuration and
 * translation files in PreferenceStore. Each driver call clears the stringCache shared through
 * ApiHelper and builds headers. It then wraps the ApiService call in serviceCall and collects the
 * flow once with a checker object before returning it. The two loaders compare a version from
 * RemoteConfigProvider with the one in preferences. They download only when the remote version is
 * higher or no body is cached, and save the body and version together.
 */
package me.com.mitario.data.repositoy

import ol.DriverDataService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.remote.dynamicservice.DynamicApiService
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import me.com.mitario.data.datasource.remote.model.response.DriverStateResponse
import me.com.mitario.data.datasource.remote.s3service.S3Service
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.isArabicLocale
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.Utils

internal class MainRepositoryImpl(
    private val apiService: ApiService,
    private val s3Service: S3Service,
    private val dynamicApiService: DynamicApiService,
    private val deviceUtil: DeviceUtil,
    private val mApiHeaderProvider: HeaderProvider,
    private val mSharedPrefs: PreferenceStore,
) : ApiHelper(mApiHeaderProvider, mSharedPrefs), DriverDataService {

    override suspend fun updateDriver(
        id: String, map: HashMap<String, String>,
    ): Flow<Result<DriverData>> {
        // Resets the shared stringCache so the imei and gcm_id entries written by updateDevice do
        // not carry into this or later requests.
        stringCache.clear()
        val headers = apiHeaderProvider.buildRequestHeaders()
        val response = serviceCall {
            apiService.updateDriver(headers, id, map)
        }
        // Collecting here suspends until the checker has consumed the flow, and the same Flow
        // object is then returned for the caller to collect.
        response.collect(DriverFailureChecker)
        return response
    }

    override suspend fun checkVersionUpdate(): Flow<Result<String>> {
        val headers = mApiHeaderProvider.buildRequestHeaders()
        return serviceCall(cache = true) {
            apiService.checkVersionUpdate(headers)
        }
    }

    override suspend fun fetchLatestAppVersion(): Flow<Result<String>> =
        serviceCall(cache = true) {
            s3Service.getLatestAppVersion("android/driver")
        }

    override suspend fun fetchDriverData(id: String): Flow<Result<DriverData>> {
        stringCache.clear()
        val headers = apiHeaderProvider.buildRequestHeaders()
        val response = serviceCall {
            apiService.retrieveDriver(headers, id)
        }
        // DriverSuccessChecker groups a null-data Success with any Failure, while updateDriver's
        // checker handles them in separate branches.
        response.collect(DriverSuccessChecker)
        return response
    }

    override suspend fun updateDevice(fcmToken: String): Flow<Result<DriverStateResponse>> {
        stringCache.clear()
        val headers = apiHeaderProvider.buildRequestHeaders()
        val androidId: String = deviceUtil.getDeviceId()
        // After the clear, the request body holds exactly these two entries: imei set to the id
        // from DeviceUtil and gcm_id set to the FCM token.
        stringCache.putAll(mapOf("imei" to androidId, "gcm_id" to fcmToken))
        return serviceCall {
            apiService.updateDevice(headers, stringCache)
        }
    }

    override suspend fun fetchDriverProperties(): Flow<Result<DriverData>> {
        stringCache.clear()
        val headers = apiHeaderProvider.buildRequestHeaders()
        val response = serviceCall {
            apiService.getDriverProperties(headers)
        }
        response.collect(DriverSuccessOnlyChecker)
        return response
    }

    /**
     * Fills the remote-config template, replacing {v} with the version and {locale} with the
     * locale tag, so /{v}/{locale}.json with version 5 and tag en becomes /5/en.json. It downloads
     * only when shouldCall is true and the URL is valid and contains "translations". A null body
     * stores nothing, so the next call tries again.
     */
    private suspend fun decideOnAPICall(shouldCall: Boolean, cachedVersion: String) {
        if (!shouldCall) return
        val url =
            RemoteConfigProvider.getString("translations_file_url")
                .replace("{v}", cachedVersion).replace("{locale}", Utils.getLocaleTag())
        if (Utils.isValidUrl(url) && url.contains("translations")) {
            val response = dynamicApiService.getConfiguration(
                url, headers
            ).body()

            response?.let {
                if (isArabicLocale()) {
                    mSharedPrefs.putValue("DYNAMIC_TRANSLATIONS_AR", it.toString())
                    // Both locales write the same version key, so loading one language marks that
                    // version as current for both; hasCachedTranslations covers this by requiring
                    // both bodies.
                    mSharedPrefs.putValue("DYNAMIC_TRANSLATIONS_VERSION", cachedVersion)
                } else {
                    mSharedPrefs.putValue("DYNAMIC_TRANSLATIONS", it.toString())
                    mSharedPrefs.putValue("DYNAMIC_TRANSLATIONS_VERSION", cachedVersion)
                }
            }
        }
    }

    /**
     * Picks a version to fetch. If the numeric remote version is higher than the stored one
     * (default "1"), that version is used, so remote 3 over stored 2 fetches 3. Otherwise it
     * returns early when a PROFILE_CONFIG body exists, or else re-fetches the stored version. A
     * non-numeric remote value makes toInt throw.
     */
    override suspend fun loadProfileConfiguration(){
        val latestVersionFromRemoteTranslations =
            RemoteConfigProvider.getString("config_file_version")

        val cachedVersion: String

        if (latestVersionFromRemoteTranslations.isNotEmpty()) {
            val latestAvailableVersion = latestVersionFromRemoteTranslations.toInt()
            val latestCachedVersion =
                mSharedPrefs.getValue("PROFILE_CONFIG_VERSION", "1").toString()
                    .toInt()

            if (latestAvailableVersion > latestCachedVersion) {
                cachedVersion = latestAvailableVersion.toString()
            } else {
                val cachedDynamicTranslations = mSharedPrefs.getValue("PROFILE_CONFIG", "").toString()

                if (cachedDynamicTranslations.isNotEmpty()) {
                    return
                } else {
                    cachedVersion = latestCachedVersion.toString()
                }
            }
        } else {
            val cachedDynamicTranslations = mSharedPrefs.getValue("PROFILE_CONFIG", "").toString()

            if (cachedDynamicTranslations.isNotEmpty()) {
                return
            } else {
                cachedVersion =
                    mSharedPrefs.getValue("PROFILE_CONFIG_VERSION", "1") as String
            }
        }

        val url =
            (mSharedPrefs.getValue(PreferenceStore.PROFILE_CONFIG_URL_KEY, "https://config-bucket.example/static-content/settings/{v}/configs.json") as String)
                .replace("{v}", cachedVersion)
        if (!Utils.isValidUrl(url)) return
        val response = dynamicApiService.getConfiguration(
            url, headers
        ).body()

        // Body and version are saved together and only for a non-null body, so a failed download
        // never advances the stored version.
        response?.let {
            mSharedPrefs.putValue("PROFILE_CONFIG", it.toString())
            mSharedPrefs.putValue("PROFILE_CONFIG_VERSION", cachedVersion)
        }

    }

    /**
     * True only when both the default and the Arabic bodies are stored, so a missing language
     * counts as no cache and triggers a download.
     */
    private fun hasCachedTranslations(): Boolean =
        mSharedPrefs.getValue("DYNAMIC_TRANSLATIONS", "").toString().isNotEmpty()
                && mSharedPrefs.getValue("DYNAMIC_TRANSLATIONS_AR", "").toString().isNotEmpty()

    /**
     * Makes the same version decision as loadProfileConfiguration over the translation keys. With
     * remote 4, stored 4 and both bodies present it returns, but if one body is missing it fetches
     * version 4 again.
     */
    override suspend fun loadTranslations() {
        val latestVersionFromRemoteTranslations =
            RemoteConfigProvider.getString("translations_file_version")

        val cachedVersion: String

        if (latestVersionFromRemoteTranslations.isNotEmpty()) {
            val latestAvailableVersion = latestVersionFromRemoteTranslations.toInt()
            val latestCachedVersion =
                mSharedPrefs.getValue("DYNAMIC_TRANSLATIONS_VERSION", "1").toString()
                    .toInt()

            if (latestAvailableVersion > latestCachedVersion) {
                cachedVersion = latestAvailableVersion.toString()
            } else {
                if (hasCachedTranslations()) {
                    return
                } else {
                    cachedVersion = latestCachedVersion.toString()
                }
            }
        } else {
            if (hasCachedTranslations()) {
                return
            } else {
                cachedVersion =
                    mSharedPrefs.getValue("DYNAMIC_TRANSLATIONS_VERSION", "1") as String
            }
        }
        // Passing true means the shouldCall guard in decideOnAPICall never stops a call made from
        // here.
        decideOnAPICall(true, cachedVersion)
    }
}
