package session

import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import ol.DriverRideService

/**
 * Stores the driver data of a session answer.
 */
class CacheDriverDataUseCase(
    private val loginRepository: DriverRideService,
) {
    suspend operator fun invoke(result: Result<DriverSessionResponse?>) = loginRepository.updateDriverSession(result)
}
