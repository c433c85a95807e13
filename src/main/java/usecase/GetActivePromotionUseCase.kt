package usecase

import javax.inject.Inject
import ol.PromotionService

class GetActivePromotionUseCase @Inject constructor(
    private val promotionRepository: PromotionService,
) {
    suspend operator fun invoke() = promotionRepository.fetchActivePromotion()

    suspend fun execute() = promotionRepository.fetchActivePromotion()
}
