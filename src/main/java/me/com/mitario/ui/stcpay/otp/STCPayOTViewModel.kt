/*
 * Drives the OTP screens by requesting an OTP session, sending the token, verifying the code,
 * creating or caching driver sessions and loading active rides, all through injected use cases.
 * Methods come in two styles. Fire-and-forget methods launch on a private IO scope and copy each
 * emitted Result into a backing StateFlow that the UI observes. Suspend methods instead return a
 * new StateFlow on every call, whose use case runs only while it is collected and whose first
 * value is Loading. A CountDownTimer pushes the formatted remaining time into boardQuestion and
 * ends with EmptyEvent, and onCleared stops both the timer and the private scope.
 */
package me.com.mitario.ui.stcpay.otp

import ride.GetActiveRideUseCase
import android.os.CountDownTimer
import android.text.format.DateUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import device.UpdateDeviceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.login.CreateOtpSessionUseCase
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.CreateOTPSessionResponse
import me.com.mitario.data.datasource.remote.model.response.stc.SendOTPTokenResponse
import me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData
import me.com.mitario.ui.ride.boardquestion.BoardQuestionEvent
import session.CacheDriverDataUseCase
import session.CacheDriverSessionUseCase
import session.CreateSessionUseCase
import session.VerifyOTPV2UseCase
import stcpay.CreateOTPSessionUseCase
import stcpay.SendOTPTokenUseCase
import stcpay.VerifyOTPUseCase
import java.util.concurrent.TimeUnit

class STCPayOTViewModel(private val createOTPSessionUseCase: CreateOTPSessionUseCase, private val sendOTPTokenUseCase: SendOTPTokenUseCase, private val getActiveRideUseCase: GetActiveRideUseCase,
 private val verifyOTPUseCase: VerifyOTPUseCase, private val updateDeviceUseCase: UpdateDeviceUseCase, private val verifyOTPV2UseCase: VerifyOTPV2UseCase,
 private val temporarySessionAPIUseCase: CreateOtpSessionUseCase, private val createSessionUseCase: CreateSessionUseCase, private val cacheDriverSessionUseCase: CacheDriverSessionUseCase, private val cacheDriverDataUseCase: CacheDriverDataUseCase) : ViewModel() {

    /**
     * Starts as a tick with empty text, so the countdown label is blank until startCountDown
     * delivers its first tick.
     */
    private val boardQuestionMutable: MutableStateFlow<BoardQuestionEvent> = MutableStateFlow(BoardQuestionEvent.TickEvent(""))
    internal val boardQuestion: StateFlow<BoardQuestionEvent> = boardQuestionMutable

    /**
     * LiveData setValue must run on the main thread, so showProgress and hideProgress must be
     * called from there.
     */
    private val progressVisibilityMutable = MutableLiveData(false)
    val progressVisibility: LiveData<Boolean> = progressVisibilityMutable

    private val dialogVisibleMutable = MutableStateFlow(false)
    val dialogVisible: StateFlow<Boolean> = dialogVisibleMutable.asStateFlow()

    /**
     * Result.Empty marks the state before any request. The matching method then moves it through
     * Loading to whatever the use case emits.
     */
    private val createOTPSessionResultMutable = MutableStateFlow<Result<CreateOTPSessionResponse>>(Result.Empty(null))
    val createOTPSessionResult: StateFlow<Result<CreateOTPSessionResponse>> = createOTPSessionResultMutable

    private val sendOTPTokenResultMutable = MutableStateFlow<Result<SendOTPTokenResponse>>(Result.Empty(null))
    val sendOTPTokenResult: StateFlow<Result<SendOTPTokenResponse>> = sendOTPTokenResultMutable

    private val verifyOTPResultMutable = MutableStateFlow<Result<Any>>(Result.Empty(null))
    val verifyOTPResult: StateFlow<Result<Any>> = verifyOTPResultMutable

    /** The Connect OTP screen's v2 requests, each collected into its state by the screen. */
    val createOTPSessionState = MutableStateFlow<Result<CreateOTPSessionResponse>>(Result.Empty(null))
    val sendOTPTokenState = MutableStateFlow<Result<SendOTPTokenResponse>>(Result.Empty(null))
    val verifyOTPState = MutableStateFlow<Result<Any>>(Result.Empty(null))

    /**
     * This scope is separate from viewModelScope and is not cancelled by the framework, so
     * onCleared cancels it. SupervisorJob keeps one failed child from cancelling sibling requests.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var countDownTimer: CountDownTimer? = null

    /**
     * This is Compose state, independent of the LiveData flag above. Setting it here does not
     * change progressVisibility.
     */
    var showProgressState: MutableState<Boolean> = mutableStateOf(false)

    fun hideDialog(){
        dialogVisibleMutable.value = false
    }
    fun hideProgress() {
        progressVisibilityMutable.value = false
    }
    fun showDialog(){
        dialogVisibleMutable.value = true
    }
    fun showProgress() {
        progressVisibilityMutable.value = true
    }

    fun setShowProgress(showProgress : Boolean){
        showProgressState.value = showProgress
    }

    fun sendOTPToken(token: String, channel: String, message: String, showProgress: Boolean) {
        coroutineScope.launch {
            // With showProgress false, the previous result stays visible until the use case emits,
            // so observers see no Loading step.
            if (showProgress) {
                sendOTPTokenResultMutable.value = Result.Loading("Loading...")
            }
            sendOTPTokenUseCase.invoke(token, channel, message).collect {
                sendOTPTokenResultMutable.value = it
            }
        }
    }
    suspend fun sendOTPTokenV2(identifier: String, channel: String): StateFlow<Result<SendOTPTokenResponse>> {
        // Each call builds a new StateFlow. The upstream starts with the first collector and stops
        // 5000 ms after the last one leaves, so a short configuration change does not repeat the
        // request.
        return sendOTPTokenUseCase.invoke(identifier, channel).stateIn(
            coroutineScope, SharingStarted.WhileSubscribed(5000), Result.Loading("Loading...")
        )
    }

    /**
     * The time argument is in seconds and is converted to milliseconds. Cancelling any earlier
     * timer first ensures only one timer emits into boardQuestion.
     */
    fun startCountDown(time: Long) {
        val timerMillis = TimeUnit.SECONDS.toMillis(time)
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timerMillis, 1000L) {
            override fun onFinish() {
                viewModelScope.launch {
                    boardQuestionMutable.emit(BoardQuestionEvent.EmptyEvent)
                }
            }

            override fun onTick(ms: Long) {
                // Integer division truncates, so 65400 ms gives 65 seconds, which
                // formatElapsedTime renders as "01:05".
                val seconds : Long = ms / 1000//timeInSeconds
                viewModelScope.launch {
                    boardQuestionMutable.emit(BoardQuestionEvent.TickEvent(DateUtils.formatElapsedTime(seconds)))
                }

            }
        }.start()
    }
    suspend fun updateDevice(otpToken: String): StateFlow<Result<Any>> {
        return updateDeviceUseCase.invoke(otpToken).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    /**
     * Uses the two-argument overload of the v2 verify use case, while verifyOTPV2 below passes
     * three arguments.
     */
    suspend fun verifyCall(otpToken: String, locale:String): StateFlow<Result<Any>> {
        return verifyOTPV2UseCase.invoke(otpToken, locale).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }
    fun verifyOTP(otp: String, token: String, channel: String) {
        coroutineScope.launch {
            // Loading is always set here, unlike sendOTPToken, so every verify attempt shows
            // progress until the first result arrives.
            verifyOTPResultMutable.value = Result.Loading("Loading...")
            verifyOTPUseCase.invoke(otp, token, channel).collect {
                verifyOTPResultMutable.value = it
            }
        }
    }
    suspend fun verifyOTPV2(otp: String, mobile: String, token: String): StateFlow<Result<Any>> {
        return verifyOTPV2UseCase.invoke(otp, mobile,  token).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    /**
     * The whole Result wrapper is passed on, so the use case receives the success or failure state
     * as well as the data.
     */
    suspend fun cacheDriverData(driverSessionData: Result<DriverSessionResponse>) {
        cacheDriverDataUseCase.invoke(driverSessionData)
    }

    suspend fun cacheDriverSession(driverSessionData: Result<DriverSessionResponse>) {
        cacheDriverSessionUseCase.invoke(driverSessionData)
    }

    fun createOTPSession(action: String, channel: String) {
        coroutineScope.launch {
            createOTPSessionResultMutable.value = Result.Loading("Loading...")
            createOTPSessionUseCase.invoke(action, channel).collect {
                    createOTPSessionResultMutable.value = it
            }
        }
    }
    /**
     * Shares its use case with createTemporarySession, which differs only by fixing the reason to
     * "login_otp".
     */
    suspend fun createOTPSessionV2(type: String, value: String, reason: String): StateFlow<Result<CreateOTPSessionResponse>> {
        return temporarySessionAPIUseCase.invoke(type, value,reason).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }
    suspend fun createSession(password: String): StateFlow<Result<DriverSessionResponse>> {
        return createSessionUseCase.invoke(password).stateIn(
                coroutineScope,
                SharingStarted.WhileSubscribed(5000),
                Result.Loading("Loading...")
        )
    }
    suspend fun createTemporarySession(type: String, value: String): StateFlow<Result<CreateOTPSessionResponse>> {

        return temporarySessionAPIUseCase.invoke(type, value, "login_otp").stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            Result.Loading("Loading...")
        )
    }

    suspend fun getActiveRide(): StateFlow<Result<List<RideData>>> {
        return getActiveRideUseCase.invoke().stateIn(
            coroutineScope, SharingStarted.WhileSubscribed(5000), Result.Loading("Loading...")
        )
    }

    /**
     * The timer is cancelled before the scope so that no further tick can launch an emission after
     * teardown.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        coroutineScope.cancel()
        super.onCleared()
    }
}
