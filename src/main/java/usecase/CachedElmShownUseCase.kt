package usecase

import javax.inject.Inject
import me.com.mitario.data.datasource.local.datastore.DataStoreManager

class CachedElmShownUseCase @Inject constructor(
    private val dataStoreManager: DataStoreManager,
) {
    suspend fun execute(isElmShown: Boolean) = dataStoreManager.cacheIsElmShown(isElmShown)
}
