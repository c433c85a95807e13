/*
 * Checks a card number with the Luhn checksum, accepting only digits, hyphens and whitespace as
 * input characters.
 */
package me.com.mitario.utils

object CardNumberValidator {
    fun isValidLuhn(cardNumber: String?): Boolean {
        if (cardNumber == null) return false
        val numberRegex = Regex("[^0-9-\\s]+")
        if (numberRegex.containsMatchIn(cardNumber)) return false
        val digits =  Regex("[^0-9]").replace(cardNumber, "")
        // Only 13 to 19 digits qualify. For "4111 1111 1111 1111", eight digits are doubled from
        // the right, the sum is 30, and the number passes.
        if (digits.length in 13..19) {
            var sum = 0
            var odd = false
            for (d in digits.length - 1 downTo 0) {
                var digit = Integer.parseInt(digits[d].toString())
                if (odd) {
                    digit *= 2
                    if (digit > 9) digit -= 9
                }
                sum += digit
                odd = !odd
            }
            return (sum % 10 == 0)
        }
        return false
    }
}
