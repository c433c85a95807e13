/*
 * Declares four action kinds as enum constants whose names stay lowercase, as written.
 */
package me.com.mitario.ui.helpcenter.models

enum class ActionNames {
    open_url,
    open_sublist,
    open_screen,
    inbox
}
