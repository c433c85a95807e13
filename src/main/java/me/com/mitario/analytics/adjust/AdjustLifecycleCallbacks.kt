/*
 * Forwards activity resume and pause to the Adjust SDK so it can tell when the app is in the
 * foreground; the other lifecycle callbacks only write a debug log line. AdjustTracking.initialize
 * registers one instance on the Application right after Adjust.onCreate.
 */
package me.com.mitario.analytics.adjust

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Every activity is reported, so switching from one activity to another gives Adjust a pause
     * followed by a resume.
     */
    override fun onActivityResumed(activity: Activity) = Adjust.onResume()
    override fun onActivityPaused(activity: Activity) = Adjust.onPause()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Log.d("AdjustLifecycleCallbacks", "onActivityCreated")
    }
    override fun onActivityStarted(activity: Activity) {
        Log.d("AdjustLifecycleCallbacks", "onActivityStarted")
    }
    override fun onActivityStopped(activity: Activity) {
        Log.d("AdjustLifecycleCallbacks", "onActivityStopped")
    }
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        Log.d("AdjustLifecycleCallbacks", "onActivitySaveInstanceState")
    }
    override fun onActivityDestroyed(activity: Activity) {
        Log.d("AdjustLifecycleCallbacks", "onActivityDestroyed")
    }

}
