/*
 * Reacts to logout events: an EmptyEvent logs out through the fragment's logoutUtil with false and
 * its context, and every other event is ignored.
 */
package me.com.mitario.ui.home

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.domain.manager.ManagerEvent

class HomeFragmentLogoutCollector(
    private val fragment: HomeFragment
) : FlowCollector<ManagerEvent> {
    override suspend fun emit(value: ManagerEvent) {
        if (value == ManagerEvent.EmptyEvent) {
            fragment.logoutUtil.logout(false, fragment.requireContext())
        }
    }
}
