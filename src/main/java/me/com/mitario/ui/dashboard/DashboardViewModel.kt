/*
 * Exposes dashboard and promotion data to the UI by turning use-case flows into state flows.
 * getActivePromotion collects the active-promotion flow and publishes only successful, non-null
 * payloads, mapped by promotionMapper, into the promotion state. Loading, failure and empty
 * results leave the last value unchanged. getDashboard returns a StateFlow shared in a private IO
 * scope that starts at Loading, and loadDashboardCache passes the cache flow straight through.
 * onCleared cancels that private scope, which stops every flow shared in it.
 */
package me.com.mitario.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.di.IoDispatcher
import me.com.mitario.domain.mapper.PromotionMapper
import me.com.mitario.domain.model.promotion.PromotionModel
import me.com.mitario.utils.TranslationHelper
import usecase.GetActivePromotionUseCase
import usecase.GetDashboardCacheUseCase
import usecase.GetDashboardUseCase

class DashboardViewModel @Inject constructor(
    private val dashboardUseCase: GetDashboardUseCase,
    private val dashboardCacheUseCase: GetDashboardCacheUseCase,
    private val activePromotionUseCase: GetActivePromotionUseCase,
    private val promotionMapper: PromotionMapper,
    val translationManager: TranslationHelper,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,

    ) : ViewModel() {

    /**
     * Starts as a default PromotionModel, so observers see that value until the first successful
     * fetch.
     */
    private val _promotion = MutableStateFlow(PromotionModel())
    val promotion = _promotion.asStateFlow()
    /**
     * SupervisorJob keeps one failing child from cancelling the others. This scope is separate
     * from viewModelScope, which is why onCleared has to cancel it.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * For fetching Active Promotions
     */
    fun getActivePromotion() {
        // Each call launches another collector. The collect does not return until a scope is
        // cancelled, because a stateIn flow never completes.
        viewModelScope.launch(ioDispatcher){
            activePromotionUseCase.invoke().stateIn(
                scope,
                SharingStarted.WhileSubscribed(5_000),
                Result.Loading("Loading...")
            ).collect { result ->
                when (result) {
                    is Result.Loading -> {

                    }
                    is Result.Failure, is Result.Empty -> {}
                    is Result.Success -> {

                        result.data?.data?.let { data ->
                            _promotion.value =
                                promotionMapper.toPromotionModel(data)

                        }
                    }
                }
            }
        }

    }

    /**
     * Each call builds a new shared StateFlow whose first value is Loading. With
     * WhileSubscribed(5_000), the upstream stops 5 seconds after its last collector leaves.
     */
    suspend fun getDashboard(
        startDate: String
    ) = dashboardUseCase.invoke(
        startDate = startDate
    ).stateIn(
        scope,
        SharingStarted.WhileSubscribed(5_000),
        Result.Loading("Loading...")
    )

    suspend fun loadDashboardCache() = dashboardCacheUseCase.invoke()

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
