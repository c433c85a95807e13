/*
 * Passes promotion fetching straight through to the promotion service.
 */
package app.promotion

import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.promotion.PromotionResponse

import ol.PromotionService

import kotlinx.coroutines.flow.Flow

class GetPromotionUseCase(private val promotionRepository: PromotionService) {

    /**
     * Returns the service's flow as is; no mapping, filtering or error handling is applied here.
     */
    suspend fun fetchPromotion(): Flow<Result<PromotionResponse>> {
        return promotionRepository.fetchPromotions()
    }
}
