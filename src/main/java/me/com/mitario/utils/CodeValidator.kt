package me.com.mitario.utils

// Non-empty and made only of digits and the letters b-z without i, l and o
fun isValid(code: String?): Boolean {
    if (code.isNullOrEmpty()) return false
    // The $ is escaped so the regex, not Kotlin templating, sees the end anchor.
    val codeCharRegex = Regex("^[0-9b-hj-km-np-z]+\$")
    return codeCharRegex.matches(code)
}
