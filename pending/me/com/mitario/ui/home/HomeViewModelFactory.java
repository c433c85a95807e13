package me.com.mitario.ui.home;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.domain.mapper.PromotionMapper;
import me.com.mitario.utils.PreferenceStore;

import mapping.Mapper;
import messages.GetAllMessagesUseCase;
import javax.inject.Provider;
import usecase.TimeProviderUseCase;
import homeusecase.DrawSurgePolygonUseCase;
import usecase.GetActivePromotionUseCase;
import usecase.GetCachedElmShownUseCase;
import usecase.GetDailyTransactionUseCase;
import homeusecase.GetElmShownUseCase;
import usecase.GetHeatMapUseCase;

/**
 * Builds HomeViewModel from fourteen dependencies. Go by type, not name: tripRepositoryProvider
 * supplies DrawSurgePolygonUseCase and tripRepositoryProvider2 supplies
 * GetDailyTransactionUseCase.
 */
public final class HomeViewModelFactory implements Provider<HomeViewModel> {
  private final Provider<DrawSurgePolygonUseCase> tripRepositoryProvider;

  private final Provider<GetDailyTransactionUseCase> tripRepositoryProvider2;

  private final Provider<GetHeatMapUseCase> getHeatMapProvider;

  private final Provider<GetActivePromotionUseCase> getActivePromotionProvider;

  private final Provider<Mapper> mapperProvider;

  private final Provider<GetCachedElmShownUseCase> getCachedElmShownProvider;

  private final Provider<GetElmShownUseCase> getElmShownProvider;

  private final Provider<PromotionMapper> promotionMapperProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<GetAllMessagesUseCase> getAllMessagesProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<TimeProviderUseCase> timeProviderProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public HomeViewModelFactory(Provider<DrawSurgePolygonUseCase> tripRepositoryProvider,
      Provider<GetDailyTransactionUseCase> tripRepositoryProvider2,
      Provider<GetHeatMapUseCase> getHeatMapProvider,
      Provider<GetActivePromotionUseCase> getActivePromotionProvider,
      Provider<Mapper> mapperProvider, Provider<GetCachedElmShownUseCase> getCachedElmShownProvider,
      Provider<GetElmShownUseCase> getElmShownProvider,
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
    // Every call pulls from all fourteen providers before constructing anything. If any provider
    // throws, no view model is built.
    return newInstance(tripRepositoryProvider.get(), tripRepositoryProvider2.get(), getHeatMapProvider.get(), getActivePromotionProvider.get(), mapperProvider.get(), getCachedElmShownProvider.get(), getElmShownProvider.get(), promotionMapperProvider.get(), dbManagerProvider.get(), getAllMessagesProvider.get(), preferenceStoreProvider.get(), timeProviderProvider.get(), dispatcherProvider.get(), contextProvider.get());
  }

  /**
   * This takes the same fourteen providers, in the same order, as the constructor.
   */
  public static HomeViewModelFactory create(
      Provider<DrawSurgePolygonUseCase> tripRepositoryProvider,
      Provider<GetDailyTransactionUseCase> tripRepositoryProvider2,
      Provider<GetHeatMapUseCase> getHeatMapProvider,
      Provider<GetActivePromotionUseCase> getActivePromotionProvider,
      Provider<Mapper> mapperProvider, Provider<GetCachedElmShownUseCase> getCachedElmShownProvider,
      Provider<GetElmShownUseCase> getElmShownProvider,
      Provider<PromotionMapper> promotionMapperProvider, Provider<DBManager> dbManagerProvider,
      Provider<GetAllMessagesUseCase> getAllMessagesProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TimeProviderUseCase> timeProviderProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Context> contextProvider) {
    return new HomeViewModelFactory(tripRepositoryProvider, tripRepositoryProvider2, getHeatMapProvider, getActivePromotionProvider, mapperProvider, getCachedElmShownProvider, getElmShownProvider, promotionMapperProvider, dbManagerProvider, getAllMessagesProvider, preferenceStoreProvider, timeProviderProvider, dispatcherProvider, contextProvider);
  }

  /**
   * The arguments are positional and must follow the HomeViewModel constructor order exactly.
   */
  public static HomeViewModel newInstance(DrawSurgePolygonUseCase tripRepository,
      GetDailyTransactionUseCase tripRepository2, GetHeatMapUseCase getHeatMap,
      GetActivePromotionUseCase getActivePromotion, Mapper mapper,
      GetCachedElmShownUseCase getCachedElmShown, GetElmShownUseCase getElmShown,
      PromotionMapper promotionMapper, DBManager dbManager, GetAllMessagesUseCase getAllMessages,
      PreferenceStore preferenceStore, TimeProviderUseCase timeProvider,
      CoroutineDispatcher dispatcher, Context context) {
    return new HomeViewModel(tripRepository, tripRepository2, getHeatMap, getActivePromotion, mapper, getCachedElmShown, getElmShown, promotionMapper, dbManager, getAllMessages, preferenceStore, timeProvider, dispatcher, context);
  }
}
