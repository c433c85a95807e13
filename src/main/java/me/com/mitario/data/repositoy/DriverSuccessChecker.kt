/*
 * Collects Result<DriverData> values and tests one condition: a Success with null data or any
 * Failure, since && binds before ||.
 */
package me.com.mitario.data.repositoy

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData

object DriverSuccessChecker : FlowCollector<Result<DriverData>> {
    override suspend fun emit(value: Result<DriverData>) {
        if (value is Result.Success && value.data == null || value is Result.Failure) {

        }
    }
}
