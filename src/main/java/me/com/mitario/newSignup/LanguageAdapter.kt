package me.com.mitario.newSignup

import android.content.Context
import android.widget.ArrayAdapter
import java.util.Locale

/**
 * The languages a new driver can speak with passengers, each shown in its own name. The blank
 * first entry stands for "none chosen yet".
 */
class LanguageAdapter(context: Context) : ArrayAdapter<LanguageAdapter.Language>(
    context, android.R.layout.simple_spinner_item, LANGUAGE_CODES.map { Language(it) }
) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    class Language(val code: String) {
        override fun toString(): String = if (code.isEmpty()) "" else Locale(code).getDisplayLanguage(Locale(code))
    }

    /** The position of the language with this code, or -1. */
    fun getPosition(code: String): Int = (0 until count).firstOrNull { getItem(it)!!.code == code } ?: -1

    companion object {
        private val LANGUAGE_CODES = listOf("", "ar", "en", "es", "pt", "fr", "ur")
    }
}
