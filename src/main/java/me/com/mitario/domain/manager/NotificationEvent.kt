/*
 * Sealed event type with one case holding a mutable isNoCredit flag.
 */
package me.com.mitario.domain.manager

sealed class NotificationEvent {
    data class OnNewIntentErrorNotification(var isNoCredit: Boolean) : NotificationEvent()
}
