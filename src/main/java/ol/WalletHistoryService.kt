package ol

interface WalletHistoryService {
    /**
     * Both Int parameters are positional; use named arguments to keep page and pageCount apart.
     */
    suspend fun fetchWalletHistory(page: Int, pageCount: Int): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse>>
    /**
     * Takes no paging arguments, unlike fetchWalletHistory.
     */
    suspend fun fetchWalletHistoryLatest(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse>>
}
