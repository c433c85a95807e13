/*
 * Reacts to notification events: only OnNewIntentErrorNotification acts, by dismissing the
 * no-credit dialog before navigating to the alternate callback, and every other event is dropped.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.domain.manager.NotificationEvent

class HomeFragmentNotificationCollector(
    private val fragment: HomeFragment
) : FlowCollector<NotificationEvent> {
    override suspend fun emit(value: NotificationEvent) {
        if (value is NotificationEvent.OnNewIntentErrorNotification) {
            fragment.dismissNoCreditDialog()
            fragment.navigateToAlternateCallback()
        }
    }
}
