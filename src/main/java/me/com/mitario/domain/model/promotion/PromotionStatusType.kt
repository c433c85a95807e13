/*
 * Names a promotion's status code; fromValue maps "0", "1" and "3" to their states and any other
 * text to UN_SPECIFIED.
 */
package me.com.mitario.domain.model.promotion

enum class PromotionStatusType(val value: String) {
    UN_SPECIFIED(""),
    COMPLETED("0"),
    ACTIVE("1"),
    SHOW_SUBSCRIBE("3");

    companion object {
        fun fromValue(value: String): PromotionStatusType {
            return when (value) {
                "0" -> COMPLETED
                "1" -> ACTIVE
                "3" -> SHOW_SUBSCRIBE
                else -> UN_SPECIFIED
            }
        }
    }
}
