/*
 * Fetches the credit-card top-up configuration for an area code by passing it straight to the ride
 * service and returning that service's Flow of results.
 */
package app.login

import ol.DriverRideService
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.walletTopUp.CreditCardTopUpConfigResponse

class CreditCardTopUpConfigUseCase(
    private val loginRepository: DriverRideService,
) {

    suspend operator fun invoke(
        areaCode: String,
    ): Flow<Result<CreditCardTopUpConfigResponse>> {
        return loginRepository.fetchCreditCardConfig(areaCode)
    }
}
