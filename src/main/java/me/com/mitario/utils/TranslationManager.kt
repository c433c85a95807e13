package me.com.mitario.utils

/**
 * Text by key, as the screens ask for it; TranslationHelper does the lookup (the stored dynamic
 * translations first, then the string resources).
 */
interface TranslationManager {
    fun translate(key: String?): String
}
