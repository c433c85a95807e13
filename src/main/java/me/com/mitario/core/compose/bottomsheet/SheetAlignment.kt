/*
 * Two alignment choices, left or center, each carrying a content string.
 */
package me.com.mitario.core.compose.bottomsheet

sealed class SheetAlignment {

    data class Left(val content: String) : SheetAlignment()

    data class Center(val content: String) : SheetAlignment()
}
