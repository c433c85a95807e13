/*
 * Logs each lifecycle event it is registered for and forwards most of them to the EasyApp
 * singleton as state changes. Create calls onReserved, resume sets the active state and pause sets
 * the paused state, while both stop and destroy set the neutral state. Start is only logged.
 */
package me.com.mitario

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import me.com.mitario.utils.Logger

class ApplicationObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.log("ApplicationObserver created")
        EasyApp.getInstance().onReserved()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.log("ApplicationObserver destroy")
        EasyApp.getInstance().setNeutralState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.log("ApplicationObserver pause")
        EasyApp.getInstance().setPausedState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.log("ApplicationObserver resume")
        EasyApp.getInstance().setActiveState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        Logger.log("ApplicationObserver foreground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
        // Because stop already resets the state to neutral, the state is neutral after stop
        // whether or not destroy follows.
        Logger.log("ApplicationObserver stop")
        EasyApp.getInstance().setNeutralState()
    }
}
