/*
 * Runs the startup screen: it decides whether to log the driver in from a one-time code or to
 * validate a cached session, then opens MainActivity or shows a dialog. onCreate starts an
 * asynchronous Play Integrity check, whose verdict lands in two flags, and fetches remote config.
 * The config callback onServiceStateReceived copies service URLs and flags into preferences and
 * into the host interceptor. A permission callback picks the login path: an OTP extra or a stored
 * temporary token leads through createTemporarySession and createSession; otherwise
 * checkAppVersionUpdateAndSessionValidate sends the cached token and the integrity flags for
 * validation. handleSessionResponse routes every session result to navigation, an update dialog,
 * logout or an error message, and retry dialogs loop back into validation.
 */
package me.com.mitario.ui

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.databinding.ActivitySplashBinding
import io.embrace.android.embracesdk.annotation.StartupActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.R
import me.com.mitario.core.manager.PlayIntegrityVerifier
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.DataStoreManager
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.SessionErrorData
import me.com.mitario.di.HostOverrideInterceptor
import me.com.mitario.endpoint.BaseEndpoint
import me.com.mitario.remoteconfig.RemoteConfigCallback
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.remoteconfig.ServiceStateRC
import me.com.mitario.remoteconfig.ServiceStateValidator
import me.com.mitario.utils.CrashReporter
import me.com.mitario.utils.LogoutUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.RideUtils
import me.com.mitario.utils.ToastUtils
import me.com.mitario.utils.Utils
import me.com.mitario.utils.view.DialogUtils
import me.com.mitario.utils.withTrailingSlash
import startup.StartupHelper

/**
 * Implementing RemoteConfigCallback is what lets the fetch in onCreate report back through
 * onServiceStateReceived.
 */
@StartupActivity
class SplashActivity : SplashActivityBase(), RemoteConfigCallback {

    /**
     * Set in onCreate before anything else; showVersion touches it only after that, since lateinit
     * throws if read unset.
     */
    private lateinit var binding: ActivitySplashBinding

    @Inject lateinit var logoutUtil: LogoutUtil
    @Inject lateinit var dataStoreManager: DataStoreManager
    @Inject lateinit var sharedPref: PreferenceStore
    /**
     * Receives the API host chosen in applyBaseUrl each time remote config arrives.
     */
    @Inject lateinit var hostSelectionInterceptor: HostOverrideInterceptor

    /**
     * Written only from the integrity verdict callback and read when a validation run starts. Both
     * stay false until a verdict arrives, and integrityPassed true always comes with
     * integrityChecked true.
     */
    private var integrityPassed = false
    private var integrityChecked = false

    /**
     * The viewModels() delegate creates the model lazily and keeps it across configuration changes
     * of this activity.
     */
    val viewModel: SplashViewModel by viewModels()
    /**
     * Offline, it shows a dialog whose retry button calls this method again. Online, it launches a
     * coroutine that re-runs its block each time the activity reaches STARTED and cancels it on
     * stop. Every emission of the validation flow goes to handleSessionResponse.
     */
    private fun checkAppVersionUpdateAndSessionValidate() {

        // Step 1: Check internet connectivity first
        if (deviceUtil.isOnline(this)) {
            // Each call launches a new coroutine here, so this method is also the re-entry point
            // from the retry and internet dialogs.
            lifecycleScope.launch {
                // Re-run whenever the activity is at least started
                repeatOnLifecycle(Lifecycle.State.STARTED) {

                    // Step 2: Retrieve existing session data from local storage
                    val driverSessionEntity = DriverSessionState.driverSessionResponse

                    // Step 3: If session token is missing or empty, navigate to Main screen
                    if (driverSessionEntity?.sessionToken
                            .isNullOrEmpty()
                    ) {
                        // goToMain also finishes the activity, so no further STARTED cycle re-runs
                        // this block.
                        goToMain()
                        // Leaves only the current run of the block; the launched coroutine itself
                        // keeps waiting on the lifecycle.
                        return@repeatOnLifecycle
                    }

                    // Step 4: If session is valid, start session validation using ViewModel
                    val driverSessionTokenEntity = DriverSessionState.driverSessionResponse
                    // The messaging token is read here and sent along with the session token.
                    val fcmToken = DriverSessionState.fcmToken
                    // The flags are copied as they stand at the start of this run, so a verdict
                    // that arrives later is only sent on a later STARTED cycle or retry.
                    val isIntegrityPassed = integrityPassed
                    val isIntegrityChecked = integrityChecked

                    // Step 5: Observe session validation result

                        viewModel.validateSession(
                            null, driverSessionTokenEntity?.sessionToken,
                            fcmToken,
                            isIntegrityPassed,
                            isIntegrityChecked
                        ).collect { result ->
                            handleSessionResponse(result)
                        }


                }
            }
        }else{
            // Skips the lifecycle coroutine completely; the user can only retry or close the
            // activity.
            showInternetFailureDialog()
        }
    }

    /**
     * The verdict comes back through a callback, so this returns before any result exists. The try
     * covers only building the verifier and issuing the request.
     */
    private fun checkPlayIntegrity() {
        try {
            // The verifier receives this activity and the same deviceUtil used for the
            // connectivity check.
            val verifier = PlayIntegrityVerifier(this, deviceUtil)

            verifier.requestVerdict { verdict ->
                if (verdict != null) {
                    // Passing needs all three parts at once. For example, an app that is
                    // recognised and licensed still fails if the first device-recognition label is
                    // anything other than MEETS_DEVICE_INTEGRITY, even when that label appears
                    // later in the list. A null list also fails, because firstOrNull then yields
                    // null.
                    if (verdict.appIntegrity != null &&
                        verdict.appIntegrity?.appRecognitionVerdict == "PLAY_RECOGNIZED" &&
                        verdict.deviceIntegrity != null &&
                        verdict.deviceIntegrity?.deviceRecognitionVerdict?.firstOrNull() == "MEETS_DEVICE_INTEGRITY" &&
                        verdict.accountDetails != null &&
                        verdict.accountDetails?.appLicensingVerdict == "LICENSED"
                    ) {
                        setIntegrityResult(true)
                    } else {
                        setIntegrityResult(false)
                    }
                } else {
                    // No verdict at all leaves both flags false, so validation is told the check
                    // never ran.
                    setIntegrityResult(false, checked = false)
                }
            }
        } catch (e: Exception) {
            // Only failures thrown while starting the request are reported; the flags then stay at
            // their defaults.
            val report = CrashReporter.createExceptionReport(e)
            report.send()
        }
    }

    /**
     * Failures are tested in a fixed order: 415, then the remote mandatory-version check, then
     * 403, then a message parsed from the body. So a 403 while Utils.isVersionNewer reports the
     * remote version as newer shows the update dialog instead of logging out. Both update branches
     * pass false for isUpdateMandatory.
     */
    private fun handleSessionResponse(result: Result<DriverSessionResponse?>) {
        if (result is Result.Failure) {
            if (result.errorCode == 415) {
                showUpdateDialog(result, false)
            } else if (Utils.isVersionNewer(RemoteConfigProvider.getString("mendatory_version_driver"))) {
                showUpdateDialog(result, false)
            } else if (result.errorCode == 403) {
                // Logs the driver out, passing false and this activity.
                logoutUtil.logout(false, this)
            } else {
                try {
                    val gson = Gson()
                    // The error body is read as text and mapped onto SessionErrorData. Only its
                    // code is used, turned into a message by Utils.formatErrorMessage with
                    // translationManager.
                    val responseBody = RideUtils.readResponseBody(result.errorBody)
                    val sessionData = gson.fromJson(
                        responseBody,
                        SessionErrorData::class.java
                    )
                    // After the toast the activity stays on the splash screen with no navigation
                    // and no retry dialog.
                    ToastUtils.showShortToast(
                        this,
                        Utils.formatErrorMessage(
                            sessionData?.code,
                            translationManager
                        )
                    )
                } catch (e: JsonSyntaxException) {
                    // A body that is not valid JSON only prints the trace. Exceptions other than
                    // JsonSyntaxException are not caught here.
                    e.printStackTrace()
                }
            }
        } else {
            // Every result that is not a Failure, Loading included, ends here and opens the main
            // screen.
            goToMain()
        }
    }


    /**
     * Exchanges a temporary token for a full session while the activity is at least CREATED. On
     * success it logs, caches the session and driver data, sets two DataStore flags and navigates
     * through handleSessionResponse. On failure it logs, then shows a retry dialog for a coded
     * error, or falls back to validating any cached session.
     */
    private fun createSession(tempToken: String) {
        lifecycleScope.launch { // coroutine scope
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val phoneNumber =
                    sharedPrefs.getValue("collective_phone_number", "") as String
                viewModel.createSession(tempToken)
                    .collect { result ->
                    if (result is Result.Success) {
                        AnalyticsTracker.instance?.logSessionCreation(
                            phoneNumber,
                            "auto_login",
                            (result.responseCode).toString()
                        )
                        // Both caches are written before handleSessionResponse runs, so they exist
                        // by the time MainActivity starts.
                        viewModel.cacheDriverSession(result)
                        viewModel.cacheDriverData(result)

                        // Launched outside lifecycleScope, so these writes are not cancelled when
                        // goToMain finishes and destroys the activity.
                        CoroutineScope(Dispatchers.Main).launch {
                            dataStoreManager.cacheKeepMeLogIn(true)
                            dataStoreManager.cacheShowVerifiedText(true)
                        }
                        handleSessionResponse(result)
                    } else if (result is Result.Failure) {
                        val finalResult = result
                        val tracker = AnalyticsTracker.instance
                        if (tracker != null) {
                            // The error message and the error code are logged only when a tracker
                            // instance exists.
                            tracker.logError(finalResult.message)
                            tracker.logSessionCreation(
                                phoneNumber,
                                "auto_login",
                                (finalResult.errorCode).toString()
                            )
                        }

                        try {
                            val gson = Gson()
                            val responseBody =
                                RideUtils.readResponseBody(finalResult.errorBody)
                            val sessionData = gson.fromJson(
                                responseBody,
                                SessionErrorData::class.java
                            )
                            // For example, a body whose code is X shows the translation of
                            // error_X. A missing or empty code falls through to ordinary session
                            // validation instead.
                            if (!sessionData?.code.isNullOrEmpty()) {
                                showRetryDialog(
                                    translationManager!!.translate("error_" + sessionData?.code)
                                )
                            } else {
                                checkAppVersionUpdateAndSessionValidate()
                            }
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            // An unparseable body takes the same fallback as a missing code.
                            checkAppVersionUpdateAndSessionValidate()
                        }
                    } else if (result is Result.Loading) {
                        // A Loading emission is logged as the started stage of session creation.
                        AnalyticsTracker.instance?.logSessionCreation(
                            phoneNumber,
                            "auto_login",
                            "started"
                        )
                    }
                }
            }
        }
    }

    /**
     * Requests a temporary session from the stored phone number and previous_code. A success that
     * carries a token stores it and hands it to createSession. A success without a token does
     * nothing visible. A failure shows a retry dialog, whose button runs session validation rather
     * than this request.
     */
    private fun createTemporarySession() {
        lifecycleScope.launch { // coroutine scope
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Retrieve the phone number from shared preferences
                val phoneNumber =
                    sharedPrefs.getValue("collective_phone_number", "") as String
                // toString() turns whatever type is stored into text, unlike the cast on the phone
                // number above.
                val tempToken = sharedPrefs.getValue("previous_code", "").toString()
                viewModel.createTemporarySession(phoneNumber, tempToken)
                .collect { result ->
                        if (result is Result.Failure) {
                            AnalyticsTracker.instance?.logTemporarySession(
                                phoneNumber,
                                "auto_login",
                                (result.errorCode).toString()
                            )
                            try {
                                val gson = Gson()
                                val responseBody =
                                    RideUtils.readResponseBody(result.errorBody)
                                val sessionData = gson.fromJson(
                                    responseBody,
                                    SessionErrorData::class.java
                                )
                                // For example, a code Y shows the translation of error_Y; an empty
                                // code shows generic_server_error.
                                showRetryDialog(
                                    if (!sessionData?.code.isNullOrEmpty()
                                    ) translationManager!!.translate("error_" + sessionData?.code)
                                    else translationManager!!.translate("generic_server_error")
                                )
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                                // The same generic message is used when the body is not valid
                                // JSON.
                                showRetryDialog(translationManager!!.translate("generic_server_error"))
                            }
                        } else if (result is Result.Success) {
                            val createOTPSessionResponse = result.data

                            // Check for null in the chain
                            createOTPSessionResponse?.temporaryToken?.let { temporaryToken ->
                                AnalyticsTracker.instance?.logTemporarySession(
                                    phoneNumber, "auto_login",
                                    result.responseCode.toString()
                                )
                                // Persisting the token makes the next onCreate see a non-empty
                                // temporary_token and take this auto-login path again.
                                sharedPrefs.putValue("temporary_token", temporaryToken)
                                createSession(temporaryToken)
                            }
                        } else if (result is Result.Loading) {
                            AnalyticsTracker.instance?.logTemporarySession(
                                phoneNumber,
                                "auto_login",
                                "started"
                            )
                        }
                    }
            }
        }
    }


    /**
     * Copies the remote boolean into preferences, writing only when the value differs from the
     * stored one.
     */
    private fun syncOtpLoginConfig() {
        val enableOtpLogin = RemoteConfigProvider.getBoolean("enable_login_with_jeeny_connect")
        val currentEnableOtpLogin =
            sharedPref.getValue("enable_login_with_otp_phase1", false)
        if (currentEnableOtpLogin != enableOtpLogin) {
            sharedPref.putValue("enable_login_with_otp_phase1", enableOtpLogin)
        }
    }

    /**
     * A verdict that came back marks the check as run, passed or failed; without a verdict
     * (checked false) both flags stay false, as if no check had run.
     */
    private fun setIntegrityResult(passed: Boolean, checked: Boolean = true) {
        if (passed) {
            integrityPassed = true
            integrityChecked = true
        } else {
            integrityPassed = false
            integrityChecked = checked
        }
    }

    /**
     * An empty remote value falls back to the built-in host for both clients. The interceptor gets
     * the value through withTrailingSlash, while BaseEndpoint receives it unchanged.
     */
    private fun applyBaseUrl() {
        val baseUrl = RemoteConfigProvider.getString("base_url")
        if (baseUrl.isNotEmpty()) {
            hostSelectionInterceptor.setBaseUrl(withTrailingSlash(baseUrl))
        } else {
            hostSelectionInterceptor.setBaseUrl(withTrailingSlash("https://api.backend.example"))
        }
        // The older HTTP client's services (driver API, routing, documents) share that host.
        for (service in 1..3) BaseEndpoint.setBaseUrl(service, baseUrl.ifEmpty { "https://api.backend.example" })
    }

    /**
     * An empty remote value keeps whatever is stored. The default in getValue is used only for the
     * comparison when nothing is stored yet, and a write happens only when the value changes.
     */
    private fun applyProfileConfigUrl() {
        val profileConfigUrl = RemoteConfigProvider.getString("configs_file_url")
        if (profileConfigUrl.isNotEmpty()) {
            val currentProfileConfigUrl = sharedPref.getValue(
                "PROFILE_CONFIG_URL",
                "https://public-access.example/static-content/settings/{v}/configs.json"
            )
            if (currentProfileConfigUrl != profileConfigUrl) {
                sharedPref.putValue("PROFILE_CONFIG_URL", profileConfigUrl)
            }
        }
    }

    /**
     * Same compare-then-write rule as applyProfileConfigUrl, for the DEEWAN_BASE_URL key.
     */
    private fun applyDeewanBaseUrl() {
        val deewanBaseUrl = RemoteConfigProvider.getString("jeeny_connect_service_url")
        if (deewanBaseUrl.isNotEmpty()) {
            val currentDeewanBaseUrl = sharedPref.getValue(
                "DEEWAN_BASE_URL", "https://connect.example/jc-service/api/v1"
            )
            if (currentDeewanBaseUrl != deewanBaseUrl) {
                sharedPref.putValue("DEEWAN_BASE_URL", deewanBaseUrl)
            }
        }
    }

    /**
     * Same rule for the DEEWAN_BASE_URL_V2 key, which is kept separately from the first one.
     */
    private fun applyDeewanBaseUrlV2() {
        val deewanBaseUrlV2 = RemoteConfigProvider.getString("jeeny_connect_service_url_v2")
        if (deewanBaseUrlV2.isNotEmpty()) {
            val currentDeewanBaseUrl = sharedPref.getValue(
                "DEEWAN_BASE_URL_V2", "https://connect.example/jc-service/api/v2"
            )
            if (currentDeewanBaseUrl != deewanBaseUrlV2) {
                sharedPref.putValue("DEEWAN_BASE_URL_V2", deewanBaseUrlV2)
            }
        }
    }

    /**
     * Same rule for the rating service key.
     */
    private fun applyRatingBaseUrl() {
        val ratingBaseUrl = RemoteConfigProvider.getString("rating_service_url")
        if (ratingBaseUrl.isNotEmpty()) {
            val currentRatingBaseUrl = sharedPref.getValue(
                "RATING_BASE_URL", "https://feedback.example/api"
            )
            if (currentRatingBaseUrl != ratingBaseUrl) {
                sharedPref.putValue("RATING_BASE_URL", ratingBaseUrl)
            }
        }
    }

    /**
     * shows a error dialog if there is no Internet connection
     */
    private fun showInternetFailureDialog() {
        val dialogUtils = DialogUtils
        dialogUtils.showGeneralMessageDialog(
            this,
            getString(R.string.internet_failure),
            getString(R.string.internet_error),
            getString(R.string.offline_message_retry_button),
            true,
            false,
            object : DialogUtils.ActionClickListener {
                // Retry repeats the connectivity check from the start.
                override fun onAgreeClicked() {
                    checkAppVersionUpdateAndSessionValidate()
                }

                override fun onCloseClicked() {
                    // Closing ends the activity, since no other path remains without a connection.
                    finish()
                }
            })
        dialogUtils.showCurrentDialog()
    }

    /**
     * The result is kept so that closing the dialog can feed it back to handleSessionResponse.
     * Agreeing opens the Play Store instead.
     */
    private fun showUpdateDialog(result: Result<DriverSessionResponse?>, isUpdateMandatory: Boolean) {
        val dialogUtils = DialogUtils
        dialogUtils.showGeneralMessageDialog(
            this,
            getString(R.string.app_name),
            getString(R.string.update_version_optional),
            getString(R.string.button_ok),
            isUpdateMandatory,
            false,
            object : DialogUtils.ActionClickListener {
                override fun onAgreeClicked() {
                    Utils.openPlayStore(this@SplashActivity)
                }

                override fun onCloseClicked() {
                    handleSessionResponse(result)
                }
            })
        dialogUtils.showCurrentDialog()
    }

    /*
     * Show the given error message with a retry button
     */
    private fun showRetryDialog(errorMessage: String?) {
        val dialogHeader = ""
        val dialogMessage = errorMessage.orEmpty()
        val buttonText = translationManager!!.translate("retry_verification")
        val dialogUtils = DialogUtils
        dialogUtils.showGeneralMessageDialog(
            this,
            dialogHeader,
            dialogMessage,
            buttonText,
            false,
            false,
            object : DialogUtils.ActionClickListener {
                override fun onAgreeClicked() {
                    checkAppVersionUpdateAndSessionValidate()
                }

                override fun onCloseClicked() {
                }
            })
        dialogUtils.showCurrentDialog()
    }

    /**
     * Show the current version of the application
     */
    private fun showVersion() {
        // The version string is fixed in code and formatted into the R.string.version template.
        val version = "21.5.7"
        val versionString =
            String.format(getString(R.string.version), version)
        binding.driverVersionText.text = versionString
    }

    /**
     * Navigate to the main application process
     */
    private fun goToMain() {
        // Together, NEW_TASK and CLEAR_TOP clear any MainActivity above an existing one. finish()
        // removes the splash screen, so Back does not return to it.
        val mIntent =
            Intent(this@SplashActivity, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        startActivity(mIntent)
        finish()
    }

    /**
     * Log the first app launch and clear the first-launch flag
     */
    private fun checkFirstLaunch() {
        // A missing key defaults to true, so the very first run logs once. After that the stored
        // false stops it until preferences are cleared.
        val firstLaunch = sharedPrefs.getValue("EASY_FIRST_LAUNCH", true)
        if (firstLaunch == true) {
            AnalyticsTracker.instance?.logFirstLaunch()
            sharedPrefs.putValue("EASY_FIRST_LAUNCH", false)
        }
    }

    /**
     * Service state is validated only when an area is known. The URL and flag syncing after it
     * always runs, with the main API host applied last.
     */
    override fun onServiceStateReceived(serviceState: ServiceStateRC?) {
        val area = DriverSessionState.area
        if (area != null) {
            ServiceStateValidator.validateService(serviceState, area, sharedPref)
        }
        syncOtpLoginConfig()
        applyDeewanBaseUrl()
        applyDeewanBaseUrlV2()
        applyRatingBaseUrl()
        applyProfileConfigUrl()
        applyBaseUrl()
    }

    /**
     * The integrity check starts before the permission callback is set, so its verdict has time to
     * arrive before validation reads the flags. The temporary token is read once here and captured
     * by the callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkPlayIntegrity()
        checkFirstLaunch()

        AnalyticsTracker.instance?.startTracking()
        AnalyticsTracker.instance?.logSplashOpened()
        RemoteConfigProvider.fetchConfig()

        val tempToken = sharedPrefs.getValue("temporary_token", "") as String

        // Set callback to execute after location permission is granted
        permissionGrantedCallback = { isGranted ->
            if (isGranted) {
                // Display the current version
                showVersion()

                // For example, a launch whose key extra is jc_login_otp, or any stored temporary
                // token, takes the temporary-session path; otherwise the cached session is
                // validated.
                val intent = getIntent()
                // Check both conditions safely
                if ((intent != null && intent.hasExtra("key") &&
                            "jc_login_otp" == getIntent().getStringExtra("key")) || tempToken.isNotEmpty()
                ) {
                    createTemporarySession()
                } else {
                    // Check for app updates and validate session
                    checkAppVersionUpdateAndSessionValidate()
                }
            }
            RideUtils.saveLocationPermissionState(
                this@SplashActivity, sharedPrefs
            )
        }

        // The config fetch that carries a callback runs after StartupHelper is initialised.
        StartupHelper.initialize(this, sharedPrefs)
        RemoteConfigProvider.fetchConfig(true, this)
    }

    /**
     * Only the OTP extra triggers auto-login here. The stored temporary token and the permission
     * callback play no part in this path.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)


        // Check both conditions safely
        if ((intent != null && intent.hasExtra("key") &&
                    "jc_login_otp" == intent.getStringExtra("key"))
        ) {
            createTemporarySession()
        }
    }

    companion object {
        /**
         * Builds a launcher-style intent whose CLEAR_TASK flag replaces the current task. The push
         * data travels as an extra and may be null.
         */
        fun newIntent(context: Context, data: String?): Intent {
            return Intent(context, SplashActivity::class.java)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setAction(Intent.ACTION_MAIN)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("me.com.mitario.extra.PUSH_DATA", data)
        }
    }

}
