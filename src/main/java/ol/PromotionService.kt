/*
 * Declares promotion calls that list promotions, read the active one and subscribe by id, each
 * emitting a Result-wrapped response through a Flow.
 */
package ol

interface PromotionService {
    suspend fun fetchPromotions()
            : kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.promotion.PromotionResponse>>

    suspend fun fetchActivePromotion(
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.promotion.ActivePromotionResponse>>

    /**
     * Takes the promotion id as a String; fetchActivePromotion, by contrast, takes no arguments.
     */
    suspend fun subscribePromotion(
        id: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.promotion.SubscribePromotionResponse>>
}
