package ol

interface WalletHistoryService {
    /**
     * Both Int parameters are positional; use named arguments to keep month and year apart.
     */
    suspend fun fetchMonthlyWalletHistory(month: Int, year: Int): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse>>
    /**
     * Takes no month or year, unlike fetchMonthlyWalletHistory.
     */
    suspend fun fetchDailyWalletHistory(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.WalletHistoryResponse>>
}
