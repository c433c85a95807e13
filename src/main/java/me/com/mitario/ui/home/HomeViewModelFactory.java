/*
 * Produces a new HomeViewModel on each get call: every provider is asked once, in field order, and
 * the values pass through newInstance, which rearranges them to fit the view model's constructor.
 * create is a static alias for the constructor, taking the providers in the same order. The
 * factory keeps only providers, so no built dependency is cached between calls.
 */
package me.com.mitario.ui.home;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.mapper.PromotionMapper;
import me.com.mitario.utils.PreferenceStore;

import home.PublishTaxiPositionUseCase;
import messages.GetAllMessagesUseCase;
import javax.inject.Provider;
import usecase.TimeProviderUseCase;
import usecase.SetDriverAvailabilityUseCase;
import usecase.GetActivePromotionUseCase;
import usecase.GetCachedElmShownUseCase;
import usecase.GetDailyTransactionUseCase;
import usecase.CachedElmShownUseCase;
import usecase.GetHeatMapUseCase;

/**
 * Builds HomeViewModel from fourteen dependencies. Go by type, not name: tripRepositoryProvider
 * supplies SetDriverAvailabilityUseCase, tripRepositoryProvider2 GetDailyTransactionUseCase,
 * mapperProvider PublishTaxiPositionUseCase and getElmShownProvider CachedElmShownUseCase.
 */
public final class HomeViewModelFactory implements Provider<HomeViewModel> {
  /**
   * First in newInstance and first in the HomeViewModel constructor.
   */
  private final Provider<SetDriverAvailabilityUseCase> tripRepositoryProvider;

  /**
   * Second in newInstance, tenth in the HomeViewModel constructor.
   */
  private final Provider<GetDailyTransactionUseCase> tripRepositoryProvider2;

  /**
   * Third in newInstance, sixth in the constructor.
   */
  private final Provider<GetHeatMapUseCase> getHeatMapProvider;

  /**
   * Fourth in newInstance, seventh in the constructor.
   */
  private final Provider<GetActivePromotionUseCase> getActivePromotionProvider;

  /**
   * Fifth in newInstance, second in the constructor.
   */
  private final Provider<PublishTaxiPositionUseCase> mapperProvider;

  /**
   * Sixth in newInstance, fourth in the constructor.
   */
  private final Provider<GetCachedElmShownUseCase> getCachedElmShownProvider;

  /**
   * Seventh in newInstance, third in the constructor.
   */
  private final Provider<CachedElmShownUseCase> getElmShownProvider;

  private final Provider<PromotionMapper> promotionMapperProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * Tenth in newInstance, fifth in the constructor.
   */
  private final Provider<GetAllMessagesUseCase> getAllMessagesProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<TimeProviderUseCase> timeProviderProvider;

  /**
   * Thirteenth in both newInstance and the constructor.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Fourteenth and last in both; its Context is passed straight to HomeViewModel.
   */
  private final Provider<Context> contextProvider;

  public HomeViewModelFactory(Provider<SetDriverAvailabilityUseCase> tripRepositoryProvider,
      Provider<GetDailyTransactionUseCase> tripRepositoryProvider2,
      Provider<GetHeatMapUseCase> getHeatMapProvider,
      Provider<GetActivePromotionUseCase> getActivePromotionProvider,
      Provider<PublishTaxiPositionUseCase> mapperProvider, Provider<GetCachedElmShownUseCase> getCachedElmShownProvider,
      Provider<CachedElmShownUseCase> getElmShownProvider,
      Provider<PromotionMapper> promotionMapperProvider, Provider<DBManager> dbManagerProvider,
      Provider<GetAllMessagesUseCase> getAllMessagesProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TimeProviderUseCase> timeProviderProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    this.tripRepositoryProvider = tripRepositoryProvider;
    this.tripRepositoryProvider2 = tripRepositoryProvider2;
    this.getHeatMapProvider = getHeatMapProvider;
    this.getActivePromotionProvider = getActivePromotionProvider;
    this.mapperProvider = mapperProvider;
    this.getCachedElmShownProvider = getCachedElmShownProvider;
    this.getElmShownProvider = getElmShownProvider;
    this.promotionMapperProvider = promotionMapperProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.getAllMessagesProvider = getAllMessagesProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments are evaluated left to right, so providers are asked in field order; a provider
    // that throws stops the call before any HomeViewModel is built.
    return newInstance(tripRepositoryProvider.get(), tripRepositoryProvider2.get(), getHeatMapProvider.get(), getActivePromotionProvider.get(), mapperProvider.get(), getCachedElmShownProvider.get(), getElmShownProvider.get(), promotionMapperProvider.get(), dbManagerProvider.get(), getAllMessagesProvider.get(), preferenceStoreProvider.get(), timeProviderProvider.get(), dispatcherProvider.get(), contextProvider.get());
  }

  public static HomeViewModelFactory create(
      Provider<SetDriverAvailabilityUseCase> tripRepositoryProvider,
      Provider<GetDailyTransactionUseCase> tripRepositoryProvider2,
      Provider<GetHeatMapUseCase> getHeatMapProvider,
      Provider<GetActivePromotionUseCase> getActivePromotionProvider,
      Provider<PublishTaxiPositionUseCase> mapperProvider, Provider<GetCachedElmShownUseCase> getCachedElmShownProvider,
      Provider<CachedElmShownUseCase> getElmShownProvider,
      Provider<PromotionMapper> promotionMapperProvider, Provider<DBManager> dbManagerProvider,
      Provider<GetAllMessagesUseCase> getAllMessagesProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TimeProviderUseCase> timeProviderProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    // Argument order must match the constructor exactly, since it is copied by position into the
    // fields.
    return new HomeViewModelFactory(tripRepositoryProvider, tripRepositoryProvider2, getHeatMapProvider, getActivePromotionProvider, mapperProvider, getCachedElmShownProvider, getElmShownProvider, promotionMapperProvider, dbManagerProvider, getAllMessagesProvider, preferenceStoreProvider, timeProviderProvider, dispatcherProvider, contextProvider);
  }

  /**
   * The arguments come in the providers' order and go to HomeViewModel in its constructor's order.
   */
  public static HomeViewModel newInstance(SetDriverAvailabilityUseCase tripRepository,
      GetDailyTransactionUseCase tripRepository2, GetHeatMapUseCase getHeatMap,
      GetActivePromotionUseCase getActivePromotion, PublishTaxiPositionUseCase mapper,
      GetCachedElmShownUseCase getCachedElmShown, CachedElmShownUseCase getElmShown,
      PromotionMapper promotionMapper, DBManager dbManager, GetAllMessagesUseCase getAllMessages,
      PreferenceStore preferenceStore, TimeProviderUseCase timeProvider,
      CoroutineDispatcher dispatcher, Context context) {
    // Worked trace: newInstance(a, b, c, d, e, f, g, h, i, j, k, l, m, n) builds HomeViewModel(a,
    // e, g, f, j, c, d, h, i, b, k, l, m, n); positions 1, 8, 9 and 11 to 14 stay where they are.
    return new HomeViewModel(tripRepository, mapper, getElmShown, getCachedElmShown, getAllMessages, getHeatMap, getActivePromotion, promotionMapper, dbManager, tripRepository2, preferenceStore, timeProvider, dispatcher, context);
  }
}
