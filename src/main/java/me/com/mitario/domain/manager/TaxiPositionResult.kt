/*
 * Result of a taxi position request: either the received TaxiPositionData or a failure message.
 */
package me.com.mitario.domain.manager

import me.com.mitario.data.datasource.remote.model.response.taxiposition.TaxiPositionData

sealed class TaxiPositionResult {
    data class TaxiPositionSuccess(var taxiPositionData: TaxiPositionData) : TaxiPositionResult()
    data class TaxiPositionFailure(var message: String) : TaxiPositionResult()
}
