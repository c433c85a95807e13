/*
 * Collects Result<DriverData> values and tells a Success with null data apart from a Failure,
 * reading the failure's errorBody; it keeps no state.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData

object DriverFailureChecker : FlowCollector<Result<DriverData>> {
    override suspend fun emit(value: Result<DriverData>) {
        if (value is Result.Success && value.data == null) {
        } else if (value is Result.Failure) {
            value.errorBody
        }
    }
}
