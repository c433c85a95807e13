/*
 * Wraps a passenger rating request in a StateFlow of its network result, collected in a scope this
 * ViewModel owns and cancels when it is cleared.
 */
package me.com.mitario.ui.ratepassenger

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import okhttp3.ResponseBody
import rating.Interactor

class RatePassengerViewModel(
    private val ratePassengerUseCase: Interactor
) : ViewModel() {

    /**
     * SupervisorJob stops one failed rating flow from cancelling the others started here, and the
     * work runs on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    suspend fun ratePassenger(
        rideId: String?,
        ONTripId: String?,
        id: String?,
        passengerId: String?,
        reasons: ArrayList<String?>?,
        comment: Int,
        praiseCommentId: String?,
        isAnonymousReview: Boolean
    ): StateFlow<Result<ResponseBody>> {
        // Each call builds a new StateFlow that starts as Loading and keeps the upstream running
        // for 5000 ms after its last collector leaves.
        return ratePassengerUseCase
            .execute(
                rideId,
                ONTripId,
                id,
                passengerId,
                reasons,
                comment,
                praiseCommentId,
                isAnonymousReview
            )
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                Result.Loading("Loading...")
            )
    }

    /**
     * Cancelling the scope stops every flow that ratePassenger has started.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
