/*
 * Promotion status with its string value, plus a lenient parser that turns status text back into a
 * constant.
 */
package me.com.mitario.domain.model.promotion

enum class PromotionCurrentStatusType(val value: String) {
    UN_SPECIFIED(""),
    ACTIVE("active"),
    MISSED("missed"),
    STARTING_SOON("starting_soon");

    companion object {
        /**
         * Both "soon" and "starting_soon" give STARTING_SOON, and any unmatched text gives
         * UN_SPECIFIED instead of throwing.
         */
        fun fromValue(value: String): PromotionCurrentStatusType {
            return when (value) {
                "active" -> ACTIVE
                "missed" -> MISSED
                "soon" -> STARTING_SOON
                "starting_soon" -> STARTING_SOON
                else -> UN_SPECIFIED
            }
        }
    }
}
