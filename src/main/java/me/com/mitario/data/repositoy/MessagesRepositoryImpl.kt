package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.Flow
import me.com.mitario.core.provider.HeaderProvider
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity
import me.com.mitario.data.datasource.remote.service.ApiHelper
import me.com.mitario.data.datasource.remote.service.ApiService
import me.com.mitario.utils.PreferenceStore
import ol.MessageCache

/**
 * Implementation of [MessageCache] that handles message operations.
 * 
 * @property apiService Retrofit service for remote operations.
 * @param apiHeaderProvider Provider for request headers.
 * @param sharedPrefs Shared preferences passed to [ApiHelper].
 * @property dbManager Database manager for local message storage.
 */
class MessagesRepositoryImpl(
    private val apiService: ApiService,
    apiHeaderProvider: HeaderProvider,
    sharedPrefs: PreferenceStore,
    private val dbManager: DBManager
) : ApiHelper(apiHeaderProvider, sharedPrefs), MessageCache {

    /**
     * Retrieves all messages from the local database as a Flow.
     *
     * @return A [Flow] emitting lists of [MessagesEntity].
     */
    override fun getMessages(): Flow<List<MessagesEntity>> = dbManager.messages
}
