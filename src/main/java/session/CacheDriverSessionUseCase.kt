package session

import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import ol.DriverRideService

/**
 * Stores the session answer as received, Result wrapper included.
 */
class CacheDriverSessionUseCase(
    private val loginRepository: DriverRideService,
) {
    suspend operator fun invoke(result: Result<DriverSessionResponse?>) = loginRepository.saveDriverSession(result)
}
