/*
 * Collects Result<DriverData> values and tests only for a Success whose data is null; a Failure
 * matches no branch.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData

object DriverSuccessOnlyChecker : FlowCollector<Result<DriverData>> {
    override suspend fun emit(value: Result<DriverData>) {
        if (value is Result.Success && value.data == null) {
        }
    }
}
