package boarding

import javax.inject.Inject
import me.com.mitario.data.datasource.remote.model.request.rideboard.RideBoardRequest
import ol.RideBoardService

class PutRideBoardingUseCase @Inject constructor(
    private val rideBoardingRepository: RideBoardService,
) {
    suspend operator fun invoke(id: String, request: List<RideBoardRequest>) = rideBoardingRepository.submitRideBoard(id, request)
}
