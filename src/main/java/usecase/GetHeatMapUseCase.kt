package usecase

import android.location.Location
import javax.inject.Inject
import ol.DriverStateService

class GetHeatMapUseCase @Inject constructor(
    private val homeRepository: DriverStateService,
) {
    suspend fun execute(location: Location) = homeRepository.fetchHeatMap(location)
}
