/*
 * Passes MainActivity's error events to the notification collector; when the host isn't
 * MainActivity, or is null, nothing is collected.
 */
package me.com.mitario.ui.home

import me.com.mitario.ui.MainActivity

suspend fun collectNotificationEvents(fragment: HomeFragment) {
    val context = fragment.getActivity()
    if (context !is MainActivity) return
    context.errorEventsFlow.collect(HomeFragmentNotificationCollector(fragment))
}
