package usecase

import ol.LastSyncStore

/**
 * Syncs the clock with the server time, and gives the current time on that clock.
 */
class TimeProviderUseCase(
    private val timeProviderRepository: LastSyncStore,
) {
    suspend operator fun invoke(authToken: String) = timeProviderRepository.clearCache(authToken)

    suspend fun execute(authToken: String) = timeProviderRepository.clearCache(authToken)

    fun currentTimeMillis() = timeProviderRepository.lastSyncTime()
}
