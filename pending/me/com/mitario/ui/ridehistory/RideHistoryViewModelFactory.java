package me.com.mitario.ui.ridehistory;

import app.driver.DriverSettingsCache;

import support.GetHelpCenterUseCase;

import javax.inject.Provider;

import rides.RideAnalytics;
import rides.RideFilters;
import rides.RideRules;
import rides.RidesLoader;
import rides.RidesRepository;

/**
 * Builds RideHistoryViewModel from seven providers. Each get asks every provider anew, so whether
 * dependencies are shared depends on each provider's scope.
 */
public final class RideHistoryViewModelFactory implements Provider {
    private final Provider<RidesRepository> repositoryProvider;

    private final Provider<RidesLoader> ridesProvider;

    private final Provider<RideFilters> filtersProvider;

    private final Provider<GetHelpCenterUseCase> getHelpCenterUseCaseProvider;

    private final Provider<RideAnalytics> analyticsProvider;

    private final Provider<RideRules> rulesProvider;

    private final Provider<DriverSettingsCache> driverSettingsCacheProvider;

    public RideHistoryViewModelFactory(
            Provider<RidesRepository> repositoryProvider,
            Provider<RidesLoader> ridesProvider,
            Provider<RideFilters> filtersProvider,
            Provider<GetHelpCenterUseCase> getHelpCenterUseCaseProvider,
            Provider<RideAnalytics> analyticsProvider,
            Provider<RideRules> rulesProvider,
            Provider<DriverSettingsCache> driverSettingsCacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ridesProvider = ridesProvider;
        this.filtersProvider = filtersProvider;
        this.getHelpCenterUseCaseProvider = getHelpCenterUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.rulesProvider = rulesProvider;
        this.driverSettingsCacheProvider = driverSettingsCacheProvider;
    }

    /**
     * Only stores the providers. Nothing is resolved until get is called.
     */
    public static RideHistoryViewModelFactory create(
            Provider<RidesRepository> repositoryProvider,
            Provider<RidesLoader> ridesProvider,
            Provider<RideFilters> filtersProvider,
            Provider<GetHelpCenterUseCase> getHelpCenterUseCaseProvider,
            Provider<RideAnalytics> analyticsProvider,
            Provider<RideRules> rulesProvider,
            Provider<DriverSettingsCache> driverSettingsCacheProvider) {
        return new RideHistoryViewModelFactory(
                repositoryProvider, ridesProvider, filtersProvider, getHelpCenterUseCaseProvider, analyticsProvider, rulesProvider, driverSettingsCacheProvider);
    }

    /**
     * Arguments pass to the constructor in this order. All seven types differ, so a reordered
     * constructor fails to compile here instead of receiving swapped values.
     */
    public static RideHistoryViewModel newInstance(
            RidesRepository repository,
            RidesLoader rides,
            RideFilters filters,
            GetHelpCenterUseCase getHelpCenterUseCase,
            RideAnalytics analytics,
            RideRules rules,
            DriverSettingsCache driverSettingsCache) {
        return new RideHistoryViewModel(
                repository, rides, filters, getHelpCenterUseCase, analytics, rules, driverSettingsCache);
    }

    /**
     * Each call builds a new view model. No instance is cached here.
     */
    @Override
    public RideHistoryViewModel get() {
        return newInstance(
                repositoryProvider.get(),
                ridesProvider.get(),
                filtersProvider.get(),
                getHelpCenterUseCaseProvider.get(),
                analyticsProvider.get(),
                rulesProvider.get(),
                driverSettingsCacheProvider.get());}
}
