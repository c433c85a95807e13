/*
 * Loads promotions, splits them into today, missed and upcoming lists for a tabbed screen, and
 * lets the user subscribe to an offer. getPromotions and subscribePromotion each turn a use case
 * flow into a StateFlow shared in a private IO scope, then collect it and handle each Result on
 * mainDispatcher. A successful load goes through handlePromotionResponse into the three update
 * methods, which map raw promotions to models with translated labels and publish them through
 * StateFlows. Loading state, the tab index and user messages are exposed to the UI through
 * LiveData and a SharedFlow. Swipe gestures record a direction that moveTab later reads to wrap to
 * the next or previous tab.
 */
package me.com.mitario.ui.promotions

import app.analytics.AnalyticsTracker
import android.content.Context
import androidx.compose.foundation.gestures.DraggableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.com.mitario.R
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.promotion.Promotion
import me.com.mitario.data.datasource.remote.model.response.promotion.PromotionResponse
import me.com.mitario.data.datasource.remote.model.response.promotion.SubscribePromotionResponse
import me.com.mitario.di.DefaultDispatcher
import me.com.mitario.di.IoDispatcher
import me.com.mitario.domain.mapper.PromotionMapper
import me.com.mitario.domain.model.promotion.PromotionListType
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.domain.model.promotion.PromotionStatusType
import me.com.mitario.utils.PromotionTextFormatter
import me.com.mitario.utils.TranslationHelper
import app.promotion.GetPromotionUseCase
import app.promotion.SubscribePromotionUseCase

class PromotionViewModel(
    private val context: Context,
    private val getPromotionUseCase: GetPromotionUseCase,
    private val subscribePromotionUseCase: SubscribePromotionUseCase,
    private val promotionMapper: PromotionMapper,
    val translationManager: TranslationHelper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    // Scope in which the use case flows are shared as state
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val selectedTabIndex = MutableLiveData(0)
    private val isLoading = MutableLiveData(false)
    private val todayPromotions = MutableStateFlow(ArrayList<PromotionModel>())
    private val missedPromotions = MutableStateFlow(ArrayList<PromotionModel>())
    private val upcomingPromotions = MutableStateFlow(ArrayList<PromotionModel>())

    /**
     * With no replay, a message emitted while nothing is collecting messageFlow is dropped, not
     * kept for a later collector.
     */
    private val messageChannel = MutableSharedFlow<String>()
    val messageFlow = messageChannel.asSharedFlow()

    val tabIndexLiveData: LiveData<Int> = selectedTabIndex
    val loadingLiveData: LiveData<Boolean> = isLoading
    val todayPromotionsFlow = todayPromotions.asStateFlow()
    val missedPromotionsFlow = missedPromotions.asStateFlow()
    val upcomingPromotionsFlow = upcomingPromotions.asStateFlow()

    val tabs = listOf("DRM_today", "DRM_upcoming")

    /**
     * Written by the drag callback and read by moveTab, so a drag must happen before moveTab to
     * pick a direction; a zero or negative delta counts as backward.
     */
    var swipeForward = false

    // Remembers the direction of the last drag
    private val draggableState = DraggableState { delta ->
        swipeForward = delta > 0
    }
    private val draggableStateLive = MutableLiveData(draggableState)
    val draggableStateLiveData: LiveData<DraggableState> = draggableStateLive

    init {
        AnalyticsTracker.getInstance()?.cleverTapAction306()
    }

    private fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Empty messages are ignored; emitting happens in a new coroutine so callers on the main
     * thread do not wait for collectors.
     */
    private fun sendMessage(message: String) {
        if (message.isNotEmpty()) {
            viewModelScope.launch {
                messageChannel.emit(message)
            }
        }
    }

    /**
     * The untranslated key "DRM_ended" is passed to buildStatusLabel before being swapped for its
     * translation, so the formatter always sees the key and the UI always sees the text. Only the
     * second element of the returned pair is used, as the time.
     */
    private fun updateMissedPromotions(rawMissed: ArrayList<Promotion>) {
        missedPromotions.value = rawMissed.map { promotion ->
            promotionMapper.toPromotionModel(promotion, PromotionListType.MISSED).apply {
                timeLabel = "DRM_ended"
                time = PromotionTextFormatter.buildStatusLabel(
                    this,
                    timeLabel,
                    translationManager,
                    PromotionListType.MISSED,
                ).second
                timeLabel = translationManager.translate(timeLabel)
                promotionListType = PromotionListType.MISSED
            }
        } as ArrayList<PromotionModel>
    }

    /**
     * If the response, its data or its drm part is null, nothing is updated and all three lists
     * keep their previous contents.
     */
    private fun handlePromotionResponse(promotionResponse: PromotionResponse?) {
        promotionResponse?.data?.drm?.apply {
            updateTodayPromotions(today)
            updateMissedPromotions(missed)
            updateUpcomingPromotions(upComings)
        }
    }

    /**
     * Unlike missed and upcoming, no label key is supplied here; the formatter picks the label
     * itself, and its first element is translated while its second becomes the time.
     */
    private fun updateTodayPromotions(rawToday: ArrayList<Promotion>) {
        todayPromotions.value = rawToday.map { promotion ->
            promotionMapper.toPromotionModel(promotion, PromotionListType.TODAY).apply {
                val statusPair = PromotionTextFormatter.buildStatusLabel(
                    this,
                    translationManager = translationManager,
                    listType = PromotionListType.TODAY,
                )
                timeLabel = translationManager.translate(statusPair.first)
                time = statusPair.second
                promotionListType = PromotionListType.TODAY
            }
        } as ArrayList<PromotionModel>
    }

    /**
     * Same key-then-translate order as updateMissedPromotions, with "DRM_starts" as the key.
     */
    private fun updateUpcomingPromotions(rawUpcoming: ArrayList<Promotion>) {
        upcomingPromotions.value = rawUpcoming.map { promotion ->
            promotionMapper.toPromotionModel(promotion, PromotionListType.UPCOMING).apply {
                timeLabel = "DRM_starts"
                time = PromotionTextFormatter.buildStatusLabel(
                    this,
                    timeLabel,
                    translationManager,
                    PromotionListType.UPCOMING,
                ).second
                timeLabel = translationManager.translate(timeLabel)
                promotionListType = PromotionListType.UPCOMING
            }
        } as ArrayList<PromotionModel>
    }

    /**
     * Each call builds a new shared StateFlow that starts as Loading and keeps its upstream alive
     * for 5000 ms after its last collector leaves.
     */
    private suspend fun subscribePromotionCall(offerName: String): StateFlow<Result<SubscribePromotionResponse>> {
        return subscribePromotionUseCase.subscribePromotion(offerName).stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading"),
        )
    }

    /**
     * Every item with a matching offerName gets ACTIVE status in a fresh list, so the StateFlow
     * emits a changed value; models from any other list type, such as MISSED, are left untouched.
     */
    private fun markPromotionActive(model: PromotionModel) {
        if (model.promotionListType == PromotionListType.TODAY) {
            todayPromotions.value = todayPromotions.value.map {
                if (model.offerName == it.offerName) {
                    it.copy(status = PromotionStatusType.ACTIVE)
                } else {
                    it
                }
            } as ArrayList<PromotionModel>
        } else if (model.promotionListType == PromotionListType.UPCOMING) {
            upcomingPromotions.value = upcomingPromotions.value.map {
                if (model.offerName == it.offerName) {
                    it.copy(status = PromotionStatusType.ACTIVE)
                } else {
                    it
                }
            } as ArrayList<PromotionModel>
        }
    }

    fun showLoading() {
        isLoading.value = true
    }

    /**
     * The subscribe call's Loading value shows the spinner; a Success with status true marks the
     * offer active, a Success with status false shows the server message, and a Failure shows a
     * generic error. A Success whose nested data is null only hides the spinner.
     */
    fun subscribePromotion(promotion: PromotionModel) {
        viewModelScope.launch(ioDispatcher) {
            AnalyticsTracker.getInstance()?.trackOffer(promotion.offerName)
            // A StateFlow never completes, so the collect is ended once a Success or Failure
            // result has been handled.
            subscribePromotionCall(promotion.offerName).transformWhile {
                emit(it)
                // Returning false after emitting lets the final Success or Failure still reach
                // collect before the flow ends, which ends the coroutine.
                it !is Result.Success && it !is Result.Failure
            }.collect {
                withContext(mainDispatcher) {
                    when (it) {
                        is Result.Empty -> {}

                        is Result.Loading -> {
                            showLoading()
                        }

                        is Result.Success -> {
                            hideLoading()
                            it.data?.data?.let {
                                if (it.status) {
                                    markPromotionActive(promotion)
                                } else {
                                    sendMessage(it.message)
                                }
                            }
                        }

                        is Result.Failure -> {
                            hideLoading()
                            sendMessage(context.getString(R.string.something_went_wrong))
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-selecting the current tab does nothing, so the analytics event fires only on a real
     * change.
     */
    fun selectTab(index: Int) {
        if (selectedTabIndex.value != index) {
            selectedTabIndex.value = index
            when (index) {
                0 -> AnalyticsTracker.getInstance()?.cleverTapAction006()
                1 -> AnalyticsTracker.getInstance()?.cleverTapAction012()
            }
        }
    }

    /**
     * floorMod wraps in both directions: with two tabs, going back from 0 gives floorMod(-1, 2) =
     * 1 and going forward from 1 gives floorMod(2, 2) = 0.
     */
    fun moveTab() {
        selectedTabIndex.value = if (swipeForward) {
            Math.floorMod(selectedTabIndex.value!! + 1, tabs.size)
        } else {
            Math.floorMod(selectedTabIndex.value!! - 1, tabs.size)
        }
        // The event is chosen from the new index, read back after the assignment above.
        when (tabIndexLiveData.value) {
            0 -> AnalyticsTracker.getInstance()?.cleverTapAction006()
            1 -> AnalyticsTracker.getInstance()?.cleverTapAction012()
        }
    }

    private var promotionsJob: Job? = null

    /**
     * Cancelling the shared scope first stops the stateIn sharing coroutines, which viewModelScope
     * does not own.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    private suspend fun getPromotionsCall(): StateFlow<Result<PromotionResponse>> {
        return getPromotionUseCase.fetchPromotion().stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading..."),
        )
    }

    /**
     * The previous collection is cancelled first, so repeated calls never leave two collectors
     * updating the lists. The StateFlow never completes, so this job runs until the next call or
     * until viewModelScope is cleared.
     */
    fun getPromotions() {
        promotionsJob?.cancel()
        promotionsJob = viewModelScope.launch(ioDispatcher) {
            getPromotionsCall().collect {
                withContext(mainDispatcher) {
                    when (it) {
                        is Result.Empty -> {}

                        is Result.Loading -> {
                            showLoading()
                        }

                        is Result.Success -> {
                            // Lists are updated before the spinner is hidden, so the UI does not
                            // show the old lists after loading has ended.
                            handlePromotionResponse(it.data)
                            hideLoading()
                        }

                        is Result.Failure -> {
                            hideLoading()
                            sendMessage(context.getString(R.string.something_went_wrong))
                        }
                    }
                }
            }
        }
    }
}
