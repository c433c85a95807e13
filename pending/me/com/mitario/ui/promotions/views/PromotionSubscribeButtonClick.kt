/*
 * Zero-argument click callback that forwards the captured promotionModel to onClick; when onClick
 * is null, invoking it does nothing and still returns k_2.a.
 */
package me.com.mitario.ui.promotions.views

import app.function.a_2
import app.function.l_2

import kotlin.jvm.internal.Lambda

import me.com.mitario.domain.model.promotion.PromotionModel

import qi.k_2

internal class PromotionSubscribeButtonClick(
    private val onClick: l_2<in PromotionModel, k_2>?,
    private val promotionModel: PromotionModel
) : Lambda<k_2>(0),
    a_2<k_2> {

    override fun invoke(): k_2 {
        click()
        return k_2.a
    }

    fun click() {
        onClick?.invoke(promotionModel)
    }
}
