/*
 * Updates e-wallet info by type and number, and exposes wallet types as a non-suspending Flow of
 * WalletTypeEntity lists.
 */
package ol

interface WalletTypeService {
    suspend fun updateEWalletInfo(type: String, number: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.BaseResponse>>
    fun getWalletTypes(): kotlinx.coroutines.flow.Flow<List<me.com.mitario.data.datasource.local.entity.driver_session.WalletTypeEntity>>
}
