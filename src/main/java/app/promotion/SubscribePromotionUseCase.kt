/*
 * Forwards a subscription request for one promotion to the promotion service and hands its result
 * flow back.
 */
package app.promotion

import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.promotion.SubscribePromotionResponse

import ol.PromotionService

import kotlinx.coroutines.flow.Flow

class SubscribePromotionUseCase(private val promotionRepository: PromotionService) {

    /**
     * promotionId is passed on unchecked, so an empty or blank id still reaches the service.
     */
    suspend fun subscribePromotion(promotionId: String): Flow<Result<SubscribePromotionResponse>> {
        return promotionRepository.subscribePromotion(promotionId)
    }
}
