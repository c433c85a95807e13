/*
 * Names a promotion's kind by code; fromValue maps "1", "2" and "3" to their types and any other
 * text to UN_SPECIFIED.
 */
package me.com.mitario.domain.model.promotion

enum class PromotionType(val value: String) {
    UN_SPECIFIED(""),
    BONUS("1"),
    GUARANTEE("2"),
    COMMISSION_DISCOUNT("3");

    companion object {
        fun fromValue(value: String): PromotionType {
            return when (value) {
                "1" -> BONUS
                "2" -> GUARANTEE
                "3" -> COMMISSION_DISCOUNT
                else -> UN_SPECIFIED
            }
        }
    }
}
