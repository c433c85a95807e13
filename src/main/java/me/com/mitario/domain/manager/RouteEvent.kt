/*
 * Route events; the only case carries the latest route.
 */
package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.local.entity.ride.Route

sealed class RouteEvent {
    data class RouteUpdate(var latestRout : Route) : RouteEvent() {
        override fun toString(): String {
            return "RouteUpdate(latestRout=${latestRout})"
        }
    }
}
