/*
 * Feeds the position manager's logout events into a HomeFragmentLogoutCollector while collection
 * lasts.
 */
package me.com.mitario.ui.home

suspend fun collectLogoutEvents(fragment: HomeFragment) {
    fragment.positionManager.logoutEvents.collect(HomeFragmentLogoutCollector(fragment))
}
