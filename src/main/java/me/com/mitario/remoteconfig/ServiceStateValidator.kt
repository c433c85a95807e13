/*
 * Decides from a ServiceStateRC and the driver's area whether service is paused, stores the result
 * under "service_enabled", and switches the app between UnderMaintenanceActivity and
 * SplashActivity. Both screens are started with flags that clear the current task, so the new
 * screen replaces the whole back stack.
 */
package me.com.mitario.remoteconfig

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import me.com.mitario.DriverApplication
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.UnderMaintenanceActivity
import me.com.mitario.utils.PreferenceStore

object ServiceStateValidator {
    const val DEFAULT_FLAGS = 0

    private fun openUnderMaintenance(time: String) {
        DriverApplication.instance.apply {
            val intent = Intent(
                    DriverApplication.instance,
                    UnderMaintenanceActivity::class.java
            )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("time", time)
            startActivity(intent)
        }
    }

    private fun openSplash() {
        DriverApplication.instance.apply {
            val intent = Intent(
                    DriverApplication.instance,
                    SplashActivity::class.java
            )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    fun validateService(serviceState: ServiceStateRC?, area: AreaEntity, sharedPref :PreferenceStore, activity: AppCompatActivity? = null){
        // A country matches by its acronym and a city by the area code; with a null serviceState
        // neither matches, so service counts as enabled.
        val countryDisabled = serviceState?.countries?.let { it.contains(area.country?.acronym) } ?: false
        val cityDisabled = serviceState?.cities?.let { it.contains(area.code) } ?: false
        // Read before any write below, so the else branch can tell whether service was off before
        // this call.
        val enabled = sharedPref.getValue("service_enabled", true) as Boolean
         if (countryDisabled || cityDisabled) {
            sharedPref.putValue("service_enabled", false)
             // The maintenance screen is not opened again when the caller already is that screen.
             if (activity == null || activity !is UnderMaintenanceActivity)
                 serviceState?.let {
                     openUnderMaintenance(it.resumeAtFormatted)
                 }
        } else {
             Log.d("ServiceStateValidator", "Service is enabled in ${area.code}, ${area.country } ")
             sharedPref.putValue("service_enabled", true)
             // Leave maintenance only when the service was disabled before
             if ((activity == null || activity is UnderMaintenanceActivity) && !enabled){
                 openSplash()
             }
        }
    }
}
