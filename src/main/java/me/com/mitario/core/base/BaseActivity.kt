/*
 * Base activity that keeps the phone-state, fine-location and, from API 33, notification
 * permissions granted, marks the app as in front while resumed, and registers itself for
 * push-notification clicks. Permission checking runs from onStart and onRestart: checkPermissions
 * either asks the system, shows a blocking dialog that leads to app settings, or calls
 * permissionGrantedCallback(true). Each system answer comes back through
 * onRequestPermissionsResult, which counts attempts against permissionRetryLimit. onCreate must
 * run first because it adds the notification permission and raises the limit on newer devices.
 */
package me.com.mitario.core.base

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.CleverTapAPI
import com.norvevik.service.NotificationTokenProvider
import dagger.hilt.android.AndroidEntryPoint
import io.embrace.android.embracesdk.annotation.StartupActivity
import javax.inject.Inject
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.remoteconfig.ServiceStateValidator
import me.com.mitario.utils.DeviceUtil
import me.com.mitario.utils.PreferenceStore
import me.com.mitario.utils.TranslationHelper
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener

@AndroidEntryPoint
@StartupActivity
open class BaseActivity : HiltBaseActivity(), CTPushNotificationListener {

    /**
     * Counts the permission results received so far; checkPermissions and
     * onRequestPermissionsResult compare it with permissionRetryLimit, and nothing in this class
     * resets it.
     */
    private var permissionRequestCount: Int = 0
    /**
     * Stays 2 below API 33; onCreate sets it to 3 on API 33 and up, where a third permission is
     * requested.
     */
    private var permissionRetryLimit: Int = 2

    /**
     * Set by subclasses. It is invoked only from checkPermissions, only with true, and only when
     * nothing is missing, so it can fire on every onStart and onRestart.
     */
    var permissionGrantedCallback: (Boolean) -> Unit = { _ -> }

    @Inject
    lateinit var deviceUtil: DeviceUtil

    @Inject
    lateinit var sharedPrefs: PreferenceStore

    @Inject
    lateinit var translationManager: TranslationHelper

    /**
     * Kept mutable so onCreate can add POST_NOTIFICATIONS. requestMissingPermissions asks for the
     * whole set each time, including permissions that are already granted.
     */
    private val requiredPermissions = mutableSetOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private fun onPositiveClick(
        positiveAction: (DialogInterface) -> Unit,
        dialog: DialogInterface
    ) {
        positiveAction(dialog)
    }

    private fun onNegativeClick(
        negativeAction: (DialogInterface) -> Unit,
        dialog: DialogInterface
    ) {
        negativeAction(dialog)
    }

    /**
     * Adds the icon and the negative button only when iconResId and negativeActionTitle are
     * non-null. Each action receives the dialog so it can dismiss it itself.
     */
    open fun showAlertDialog(
        title: String,
        message: String,
        isCancelable: Boolean,
        iconResId: Int? = null,
        positiveActionTitle: String,
        positiveAction: (DialogInterface) -> Unit = { _ -> },
        negativeActionTitle: String? = null,
        negativeAction: (DialogInterface) -> Unit = { _ -> }
    ) {
        val builder = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(isCancelable)
            .setPositiveButton(positiveActionTitle) { dialog, _ ->
                onPositiveClick(
                    positiveAction,
                    dialog
                )
            }

        iconResId?.let { builder.setIcon(it) }

        negativeActionTitle?.let {
            builder.setNegativeButton(it) { dialog, _ ->
                onNegativeClick(
                    negativeAction,
                    dialog
                )
            }
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun showPermissionRequiredDialog(
        functionTitle: String,
        functionToCall: () -> Unit
    ) {

        // This dialog can't be cancelled, so the user either runs functionToCall or presses
        // cancel, which calls finishAffinity to close this activity and the ones below it in its
        // task.
        showAlertDialog(
            translationManager.translate("permissions_required_message"),
            translationManager.translate("permissions_error"),
            false,
            null,
            functionTitle,
            { dialog ->
                dialog.dismiss()
                functionToCall()
            },
            translationManager.translate("button_cancel"),
            { dialog ->
                dialog.dismiss()
                finishAffinity()
            })
    }

    private fun requestMissingPermissions() {
        // Request code 1 is passed, but onRequestPermissionsResult does not check it.
        requestPermissions(
            requiredPermissions.toTypedArray(),
            1
        )
    }

    private fun checkPermissions() {

        if (hasMissingPermissions()) {
            // The system is asked only while it shows no rationale for the two runtime permissions
            // and the count is within the limit; otherwise the settings dialog is shown. Example
            // below API 33, where the limit is 2: counts 0, 1 and 2 still allow a request, and
            // count 3 does not.
            if (!shouldShowPermissionRationale() && permissionRequestCount <= permissionRetryLimit) {
                requestMissingPermissions()
            } else {

                showPermissionRequiredDialog(
                    translationManager.translate("go_to_settings")
                ) { openAppSettings() }
            }
        } else {
            permissionGrantedCallback(true)
        }
    }

    /**
     * True if either runtime permission is missing or, on API 33 and up, notifications are
     * switched off. The notification part reads the app-wide switch, not the POST_NOTIFICATIONS
     * grant.
     */
    private fun hasMissingPermissions(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED ||

                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED ||

                !areNotificationsEnabled()


    private fun shouldShowPermissionRationale(): Boolean =
        shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE) ||
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Below API 33 notifications count as enabled, so they never keep the check from passing
     * there.
     */
    private fun areNotificationsEnabled(): Boolean = if (Build.VERSION.SDK_INT >= 33)
        NotificationManagerCompat.from(this).areNotificationsEnabled() else true


    private fun openAppSettings() {
        // Opens this app's page in system settings. When the user comes back, onRestart and
        // onStart run checkPermissions again.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    // Pins the font scale so the system font size does not change the layouts
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Sets fontScale on the incoming configuration and applies a copy as an override; this has
        // to happen before resources are first read.
        val configuration = newBase?.resources?.configuration
        configuration?.fontScale = 1f
        applyOverrideConfiguration(
            Configuration(configuration)
        )
    }

    override fun onNotificationClickedPayloadReceived(data: HashMap<String, Any>?) {
        // A null payload, a missing type, or any type other than the one tested sets CT_MSG to
        // true.
        val msgType = data?.get("type")
        if (msgType!="stc_pay"){
            sharedPrefs.putValue("CT_MSG", true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode for the whole app, not just this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Registers this activity so click payloads reach onNotificationClickedPayloadReceived;
        // registration is skipped if no default instance is returned.
        CleverTapAPI.getDefaultInstance(applicationContext, "YOUR_CLEVERTAP_ACCOUNT_ID")?.setCTPushNotificationListener(this)

        // Done in onCreate so the set and the limit are ready before onStart first calls
        // checkPermissions.
        if (Build.VERSION.SDK_INT >= 33) {
            requiredPermissions += Manifest.permission.POST_NOTIFICATIONS
            permissionRetryLimit = 3
        }
        NotificationTokenProvider.subscribeToPushTopic(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The count is incremented before the test. With limit 2, the first denial (count 1) shows
        // the retry dialog. The second (count 2) falls through to checkPermissions, which either
        // asks again or shows the settings dialog.
        permissionRequestCount++

        if (grantResults.contains(PackageManager.PERMISSION_DENIED) && permissionRequestCount < permissionRetryLimit) {

            showPermissionRequiredDialog(
                translationManager.translate("yes")){
                requestMissingPermissions() }
        } else {
            // Reached when everything was granted or the retries are used up. checkPermissions
            // then either calls the callback or chooses between another request and the settings
            // dialog.
            checkPermissions()
        }
    }

    override fun onRestart() {
        super.onRestart()
        checkPermissions()
    }

    override fun onResume() {
        super.onResume()
        // The app counts as in front (DriverApplication.isActive) while one of its screens is resumed.
        me.com.mitario.DriverApplication.setActive(true)
        try {
            // Validation runs only when both the remote service state and the session area are
            // known. An IllegalArgumentException from it is printed, so resume carries on.
            RemoteConfigProvider.getServiceState()?.let { serviceState ->
                DriverSessionState.area?.let { area ->
                    ServiceStateValidator.validateService(serviceState, area, sharedPrefs, this)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause; the next screen to resume sets it again.
        me.com.mitario.DriverApplication.setActive(false)
    }

    override fun onStart() {
        super.onStart()
        checkPermissions()
    }
}
