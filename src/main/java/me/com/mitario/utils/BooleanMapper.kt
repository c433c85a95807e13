/*
 * Maps a Boolean to the flag string "1" for true or "0" for false.
 */
package me.com.mitario.utils

object BooleanMapper {
    fun toFlagString(isTrue: Boolean): String {
        return if (isTrue) "1" else "0"
    }
}
