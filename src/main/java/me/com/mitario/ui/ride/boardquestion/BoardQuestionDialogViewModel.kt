/*
 * Drives the dialog that asks the driver whether the passenger boarded. It sends the boarding
 * answer, updates the ride held in the session, runs a countdown, and exposes ride and taxi
 * position streams. Results reach the screen through two state flows: countdown carries the timer
 * text and state carries the request outcome. A private scope on Dispatchers.Default hosts the
 * shared flows and the background cancel, apart from viewModelScope. onCleared stops the timer and
 * then cancels that scope.
 */
package me.com.mitario.ui.ride.boardquestion

import android.os.CountDownTimer
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import boarding.PutRideBoardingUseCase
import usecase.CancelRideFromDBUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.request.rideboard.RideBoardRequest
import me.com.mitario.data.datasource.remote.model.response.RideBoardResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import ride.GetActiveRideUseCase
import ride.UpdateRideUseCase
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.ride.enums.RideStatus
import me.com.mitario.domain.manager.PositionManager
import me.com.mitario.domain.manager.TaxiPositionResult

class BoardQuestionDialogViewModel(
    private val putRideBoardingUseCase: PutRideBoardingUseCase,
    private val cancelRideFromDBUseCase: CancelRideFromDBUseCase,
    private val getActiveRideUseCase: GetActiveRideUseCase,
    private val updateRideUseCase: UpdateRideUseCase,
    private val positionManager: PositionManager
) : ViewModel() {

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. Because this scope is
     * not tied to the ViewModel, onCleared has to cancel it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var activeTimer: CountDownTimer? = null
    /**
     * The state starts with an empty tick text, so collectors get a value before any timer runs.
     */
    private val mutableState = MutableStateFlow<BoardQuestionEvent>(BoardQuestionEvent.TickEvent(""))
    internal val countdown: StateFlow<BoardQuestionEvent> = mutableState

    private val dialogState = MutableStateFlow<DialogState>(DialogState.Idle)
    val state: StateFlow<DialogState> = dialogState

    /** Seconds waited past the no-show limit, from each taxi position answer that counts them. */
    val waitingTime: Flow<Long> = positionManager.taxiPositionFlow
        .filterIsInstance<TaxiPositionResult.TaxiPositionSuccess>()
        .map { it.taxiPositionData }
        .filter { it.enableNoShowCountdown && it.secondsToEnableNoShow <= 0 }
        .map { abs(it.secondsToEnableNoShow).toLong() }

    /** Each cancel the position manager reports. */
    val rideCanceled: Flow<Int> = positionManager.cancelFlow()

    /**
     * Sends whether the passenger showed. A boarded ride goes on in ride; a no-show drops it from
     * the database.
     */
    suspend fun sendBoardRequest(rideId: String, request: List<RideBoardRequest>, showed: Boolean) {
        // Each result the use case emits replaces the dialog state, and any result other than
        // Success or Failure shows Loading. The call suspends until that flow stops emitting.
        putRideBoardingUseCase(rideId, request).collect { result ->
            dialogState.value = when (result) {
                is Result.Success -> {
                    if (showed) {
                        // When there is no current ride, the status write is skipped, yet the
                        // state still turns to Success.
                        DriverSessionState.currentRide?.status = RideStatus.IN_RIDE
                    } else {
                        // The ride is removed from the database first, and then the session ride
                        // is cleared.
                        cancelRideFromDBUseCase(rideId)
                        DriverSessionState.currentRide = null
                    }
                    DialogState.Success
                }
                is Result.Failure -> DialogState.Error(null, result.message)
                else -> DialogState.Loading
            }
        }
    }

    /**
     * This is launched on the private scope and returns at once. The returned Job lets a caller
     * wait for the cancel or stop it.
     */
    fun cancelRideFromPassenger(rideId: String) = scope.launch { cancelRideFromDBUseCase(rideId) }

    /**
     * Each call builds a new StateFlow that starts with Loading, collects upstream only while
     * subscribed, and keeps it running 5000 ms after the last collector leaves.
     */
    suspend fun getActiveRide() = getActiveRideUseCase().stateIn(
        scope = scope, started = SharingStarted.WhileSubscribed(5000),
        initialValue = Result.Loading("Loading...")
    )

    /**
     * The sharing rules are the same as in getActiveRide, applied to the boarding request flow.
     */
    suspend fun putRideToBoardingState(id: String, request: List<RideBoardRequest>) = putRideBoardingUseCase(id, request).stateIn(
        scope = scope, started = SharingStarted.WhileSubscribed(5000),
        initialValue = Result.Loading("Loading...")
    )

    fun startCountDown(seconds: Long) {
        // For example, 90 seconds becomes 90000 ms, ticking every 1000 ms.
        val millis = TimeUnit.SECONDS.toMillis(seconds)
        val countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the partial second, so 89500 ms gives 89, which
                // formatElapsedTime shows as 01:29.
                val timeInSeconds = millisUntilFinished / 1000
                viewModelScope.launch {
                    mutableState.emit(
                        BoardQuestionEvent.TickEvent(
                            DateUtils.formatElapsedTime(
                                timeInSeconds
                            )
                        )
                    )
                }
            }

            override fun onFinish() {
                // When the timer finishes, the last tick text is replaced by EmptyEvent.
                viewModelScope.launch { mutableState.emit(BoardQuestionEvent.EmptyEvent) }
            }
        }
        // Each call cancels the previous timer, so only one timer writes to the state.
        activeTimer?.cancel()
        activeTimer = countDownTimer
        // The timer is stored before it starts, so both the next call and onCleared can cancel the
        // running one.
        countDownTimer.start()
    }

    /**
     * The sharing rules are the same as in getActiveRide.
     */
    suspend fun updateRide() = updateRideUseCase().stateIn(
            scope = scope, started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )

    override fun onCleared() {
        activeTimer?.cancel()
        activeTimer = null
        // Cancelling the scope ends the shared flows and any cancel still pending from
        // cancelRideFromPassenger.
        scope.cancel()
        super.onCleared()
    }
}
