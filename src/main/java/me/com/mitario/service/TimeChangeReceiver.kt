/*
 * Broadcast receiver that reacts only to a system time change by calling the injected
 * time-provider use case on a background coroutine. The call receives the current driver session
 * token, and it is skipped when no session is cached.
 */
package me.com.mitario.service

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DriverSessionState
import usecase.TimeProviderUseCase

@AndroidEntryPoint
class TimeChangeReceiver : HiltTimeChangeReceiver() {
    @Inject
    lateinit var timeProviderUseCase: TimeProviderUseCase
    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive must run first because Hilt injects the receiver's fields there; without
        // it, timeProviderUseCase would still be uninitialized.
        super.onReceive(context, intent)
        if (intent?.action == Intent.ACTION_TIME_CHANGED) {
            // A new scope is made for each broadcast and is not kept, so nothing cancels this work
            // when onReceive returns.
            CoroutineScope(Dispatchers.Default).launch {
                // If there is no session response or its token is null, the coroutine ends without
                // calling the use case.
                val authToken =
                    DriverSessionState.driverSessionResponse?.sessionToken ?: return@launch
                timeProviderUseCase(authToken)
            }
        }
    }
}
