package usecase

import ol.LastSyncStore

/**
 * Syncs the clock with the server time, and gives the current time on that clock.
 */
class TimeProviderUseCase(
    private val timeProviderRepository: LastSyncStore,
) {
    suspend operator fun invoke(authToken: String) = timeProviderRepository.syncServerTime(authToken)

    suspend fun execute(authToken: String) = timeProviderRepository.syncServerTime(authToken)

    fun currentTimeMillis() = timeProviderRepository.currentServerTimeMillis()
}
