/*
 * Sealed event type whose only case, EmptyEvent, is a singleton with no data.
 */
package me.com.mitario.domain.manager

sealed class ManagerEvent {
    object EmptyEvent : ManagerEvent()

}
