package usecase

import javax.inject.Inject
import me.com.mitario.data.datasource.local.datastore.DataStoreManager

class GetCachedElmShownUseCase @Inject constructor(
    private val dataStoreManager: DataStoreManager,
) {
    suspend operator fun invoke() = dataStoreManager.getCachedIsElmShown()
}
