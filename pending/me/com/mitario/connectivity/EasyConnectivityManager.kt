/*
 * Shows a sliding connectivity banner inside the current activity's connectivity container, driven
 * by local broadcasts about network and GPS state. register() stores the activity and subscribes a
 * ConnectivityReceiver to both actions. Each broadcast is mapped to a ConnectivityType from
 * DriverApplication's isEnabled and retries, and updateConnectivity builds a view through
 * ConnectivityViewFactory and animates it in. Animations slide the container up by its height,
 * swap in the new view and slide it back to zero; ON types also schedule a delayed slide-out that
 * the next message cancels. checkConnectivity() shows an OFF banner at once without animation, and
 * unregister() clears the activity so later updates return early.
 */
package me.com.mitario.connectivity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import me.com.mitario.DriverApplication
import me.com.mitario.R
import me.com.mitario.utils.CrashReporter

/**
 * EasyConnectivityManager is a Singleton utility to control and affect changes from a Connectivity
 * Broadcasts.
 */
class EasyConnectivityManager private constructor() {

    /**
     * Created by register() and kept so that unregister() can remove this same instance from
     * LocalBroadcastManager.
     */
    private var receiver: ConnectivityReceiver? = null
    //Use to register the Broadcast Receiver
    private var activity: Activity? = null
    /**
     * Called only from connectivity broadcasts that find internet enabled; GPS broadcasts never
     * reach it.
     */
    private var listener: ConnectivityListener? = null
    /**
     * Last type shown. updateConnectivity skips a broadcast equal to it, and clearType() resets it
     * to null.
     */
    private var connectivityType: ConnectivityType? = null

    /**
     * The delayed slide-out scheduled for an ON message, if any.
     */
    private var hideAnimator: Animator? = null

    /**
     * Looked up on each access rather than cached, so it follows the registered activity's layout.
     * It is null when no activity is set or either view id is missing, and every caller then
     * stops.
     */
    private val container: FrameLayout?
        get() {
            val container =
                if (activity != null) activity!!.findViewById<View>(R.id.nav_host_fragment_content_main)
                else null
            return container?.findViewById<View>(R.id.connectivity_container) as FrameLayout?
        }

    private val isTypeSet: Boolean
        get() = connectivityType != null

    /**
     * Duplicate types are dropped, e.g. two INTERNET_OFF broadcasts in a row animate only once.
     * The type is recorded even when showView then finds no container, so a repeat stays
     * suppressed until the type changes or clearType() runs.
     */
    private fun updateConnectivity(b: ConnectivityType) {
        if (isTypeSet && b == connectivityType) {
            return
        }
        if (null == activity) {  // context is dead, return
            return
        }
        connectivityType = b
        val connectivityInfo = ConnectivityInfo(b, activity!!)
        val connectivityView = ConnectivityViewFactory.createView(connectivityInfo)
        if (connectivityView != null) {
            showView(b, connectivityView)
        }
    }

    private fun showView(type: ConnectivityType, view: View) {
        // A measured height of zero means the view has not been measured yet. Measuring with
        // unspecified specs gives its natural height, which ShowViewListener uses as the starting
        // offset.
        val `in` = view.measuredHeight != 0
        val container = container ?: return
        if (!`in`) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        // Only ON types get the automatic slide-out. OFF banners stay until another type replaces
        // them.
        animateIn(view, container, type == ConnectivityType.GPS_ON || type == ConnectivityType.INTERNET_ON)
    }

    /**
     * Slides the container up by its own height, which hides it above its top edge. Only delayed
     * runs are stored in hideAnimator, so animateIn can cancel a pending slide-out; the immediate
     * slide before a view swap is not tracked.
     */
    private fun animateTranslation(l: Animator.AnimatorListener, delay: Long) {
        val container = container ?: return
        val transAnimation = ObjectAnimator
                .ofFloat(container, "translationY", -container.height.toFloat())
        transAnimation.addListener(l)
        transAnimation.startDelay = delay
        if (delay > 0) {
            hideAnimator = transAnimation
        }
        transAnimation.start()
    }

    private fun animateIn(view: View, container: FrameLayout, hideLayout: Boolean) {
        // Cancelling a pending slide-out calls RemoveViewsListener.onAnimationCancel before its
        // end callback. The new banner is therefore not cleared by the old hide.
        hideAnimator?.cancel()
        hideAnimator = null
        animateTranslation(ShowViewListener(container, view, this, hideLayout), 0)
    }

    /**
     * For example, an INTERNET_ON banner stays for DISPLAY_DELAY_MS (3000 ms) after sliding in,
     * then slides up and its views are removed.
     */
    private fun hideLayout(catContainer: FrameLayout) {
        animateTranslation(RemoveViewsListener(catContainer), DISPLAY_DELAY_MS)
    }

    /**
     * Adds the view directly, with no animation and no auto-hide. The type is stored before the
     * container check, so a later broadcast of the same type is ignored.
     */
    private fun showInitialView(type: ConnectivityType) {
        connectivityType = type
        val container = container ?: return
        try {
            // If a child is already present, such as a banner from a broadcast, it stays in place
            // and nothing new is added.
            if (container.childCount == 0) { //never show more than one when replace
                val connectivityInfo = ConnectivityInfo(type, activity!!)
                val connectivityView = ConnectivityViewFactory.createView(connectivityInfo)
                container.removeAllViews()
                container.addView(connectivityView)
            }
        } catch (e: NullPointerException) {
            // A null activity makes the !! above throw. The exception is reported with the current
            // state instead of propagating.
            CrashReporter.createExceptionReport(e)
                    .put("mContext", activity)
                    .put("mConnectivityType", connectivityType)
                    .put("containerConnectivity", container)
                    .report()
        }
    }

    /**
     * Animates the container back to translationY 0, which brings it down from wherever
     * ShowViewListener placed it.
     */
    private fun resetTranslation() {
        val container = container
        if (container != null) {
            ObjectAnimator.ofFloat(container, "translationY", 0f).start()
        }
    }

    /**
     * GPS takes priority: retries of 0 gives GPS_OFF even when internet is also off. When both are
     * fine, nothing is shown and connectivityType is left unchanged.
     */
    fun checkConnectivity() {
        val retries = DriverApplication.instance.retries
        val connectivityType: ConnectivityType? = if (retries == 0) //GPS is disabled
            ConnectivityType.GPS_OFF
        else if (!DriverApplication.instance.isEnabled) //Internet connection is not enabled
            ConnectivityType.INTERNET_OFF
        else  //connection is on and connectivity services also, nothing to show
            null
        if (connectivityType != null) {
            showInitialView(connectivityType)
        }
    }

    /**
     * Queries LocationManager for the GPS provider directly, not DriverApplication's retries.
     */
    fun isGpsEnabled(context: Context): Boolean {
        val service = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Declared inner so that it can read listener and call updateConnectivity on its owning
     * manager.
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {

        /**
         * Worked cases. A connectivity action with internet on and retries 0 gives GPS_OFF. A GPS
         * action with retries 2 but internet off gives INTERNET_OFF. A GPS action with retries 1
         * and internet on gives GPS_OFF, because only 2 counts as GPS on.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val app = DriverApplication.instance
            var type: ConnectivityType
            if (ACTION_CONNECTIVITY_CHANGED == intent.action) {
                val isEnabled = app.isEnabled
                if (isEnabled) {
                    type = ConnectivityType.INTERNET_ON
                    // The listener runs before the GPS check below, so it is called even when
                    // GPS_OFF ends up shown, and also for repeats that updateConnectivity then
                    // ignores.
                    if (listener != null) {
                        val l = listener
                        l?.onConnectivityChanged()
                    }

                    //check for GPS when internet is found
                    if (app.retries == 0) {
                        type = ConnectivityType.GPS_OFF
                    }
                } else {
                    type = ConnectivityType.INTERNET_OFF
                }
            } else { //GPS INTENT
                if (app.retries == 2) {
                    type = ConnectivityType.GPS_ON
                } else {
                    type = ConnectivityType.GPS_OFF
                }

                //Without internet, the internet failure is shown whatever the GPS state is
                val enabled = app.isEnabled
                if (!enabled) { //Internet connectivity
                    type = ConnectivityType.INTERNET_OFF
                }
            }
            updateConnectivity(type)
        }
    }

    interface ConnectivityListener {

        fun onConnectivityChanged()
    }

    enum class ConnectivityType {
        GPS_ON,
        GPS_OFF,
        INTERNET_ON,
        INTERNET_OFF
    }

    /**
     * Runs after the container has slid up out of sight. It swaps in the new view and sets the
     * offset to minus the view's height, e.g. -48 for a 48 px banner. resetTranslation then brings
     * it to 0 so the banner slides down, and ON types next schedule the delayed slide-out.
     */
    private class ShowViewListener internal constructor(
            private val container: FrameLayout,
            private val view: View,
            private val manager: EasyConnectivityManager,
            private val hide: Boolean
    ) : Animator.AnimatorListener {


        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            container.removeAllViews()
            container.addView(view)
            container.translationY = (-view.measuredHeight).toFloat()
            manager.resetTranslation()

            //hide after the delay
            if (hide) {
                manager.hideLayout(container)
            }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    /**
     * Attached only to the delayed slide-out. Animator.cancel() calls onAnimationCancel and then
     * onAnimationEnd, so the flag stops a cancelled slide-out from removing a banner that
     * animateIn has just put in.
     */
    private class RemoveViewsListener(private val catContainer: FrameLayout) : Animator.AnimatorListener {

        private var canceled = false

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!canceled) {
                catContainer.removeAllViews()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            canceled = true
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Lets the next broadcast be shown even if its type matches the last one.
     */
    fun clearType() {
        connectivityType = null
    }

    /**
     * Needed before broadcasts or checkConnectivity have any effect, because container lookups go
     * through the stored activity.
     */
    fun register(activity: Activity) {
        this.activity = activity
        receiver = ConnectivityReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_CONNECTIVITY_CHANGED)
        intentFilter.addAction(ACTION_GPS_CHANGED)
        receiver?.let { LocalBroadcastManager.getInstance(activity).registerReceiver(it, intentFilter) }
    }

    /**
     * Afterwards, updateConnectivity returns early and container lookups give null.
     */
    fun unregister(activity: Activity) {
        receiver?.let { LocalBroadcastManager.getInstance(activity).unregisterReceiver(it) }
        receiver = null
        this.activity = null
    }

    fun setListener(l: ConnectivityListener?) {
        this.listener = l
    }

    fun clearListener() {
        this.listener = null
    }

    companion object {

        const val STATE_OFF = 2
        const val ACTION_CONNECTIVITY_CHANGED = "connectivity_status_changed"
        const val ACTION_GPS_CHANGED = "gps_status_changed"
        /**
         * Created on first access to instance and then reused.
         */
        private var INSTANCE: EasyConnectivityManager? = null
        /**
         * How long an ON banner stays visible before it slides out.
         */
        private const val DISPLAY_DELAY_MS: Long = 3000
        const val SLIDE_DISTANCE = 1000f
        const val STATE_NONE = 0
        const val STATE_ON = 1

        /**
         * @return the shared EasyConnectivityManager instance
         */
        val instance: EasyConnectivityManager?
            get() {
                if (INSTANCE == null) {
                    INSTANCE = EasyConnectivityManager()
                }
                return INSTANCE
            }
    }


}
