/*
 * Defines a two-value choice, Dark or Light, carrying no other data or behaviour.
 */
package me.com.mitario.utils

enum class StatusIconColorType {
    Dark,
    Light;
}
