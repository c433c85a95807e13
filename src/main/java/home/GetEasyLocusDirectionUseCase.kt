package home

import com.google.android.gms.maps.model.LatLng
import ol.DriverStateService

class GetEasyLocusDirectionUseCase(
    private val homeRepository: DriverStateService,
) {
    suspend operator fun invoke(from: LatLng, to: LatLng) = homeRepository.fetchRoute(from, to)
}
