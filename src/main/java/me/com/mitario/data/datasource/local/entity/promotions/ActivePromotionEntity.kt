/*
 * Promotion wrapper with defaults. promotionID sits outside the constructor, so equality ignores
 * it.
 */
package me.com.mitario.data.datasource.local.entity.promotions

data class ActivePromotionEntity(
    var data: PromotionEntity? = null,
    var code: Int = -1,
    var status: Boolean = false,
    var timestamp: Long = 0L,
) {
    var promotionID: Int = 0
}
