/*
 * Three promotion list groupings (today, missed and upcoming) with no attached values.
 */
package me.com.mitario.domain.model.promotion

enum class PromotionListType {
    TODAY,
    MISSED,
    UPCOMING
}
