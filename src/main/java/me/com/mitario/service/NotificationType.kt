/*
 * Enum of two notification kinds, one for errors and one for normal messages.
 */
package me.com.mitario.service

enum class NotificationType {
    ERROR, NORMAL
}
