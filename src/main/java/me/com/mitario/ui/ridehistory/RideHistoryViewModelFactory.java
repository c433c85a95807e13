/*
 * Builds RideHistoryViewModel from seven dependencies: six use cases plus DriverSettingsCache.
 * get() takes one value from each provider on every call and passes them in constructor order to
 * newInstance, so each call yields a new ViewModel. newInstance can also be called directly when
 * the dependencies are already at hand, and create is a static shorthand for the constructor. What
 * a provider supplies is told by its type, not its field name; for example, repositoryProvider
 * yields GetLastWeekHistoryUseCase.
 */
package me.com.mitario.ui.ridehistory;

import app.driver.DriverSettingsCache;

import support.GetHelpCenterUseCase;

import javax.inject.Provider;

import usecase.GetPaymentMethodsUseCase;
import usecase.GetMonthlyHistoryUseCase;
import usecase.GetJobHistoryLabelsUseCase;
import usecase.GetClosedWeekHistoryUseCase;
import usecase.GetLastWeekHistoryUseCase;

/**
 * Declared against the raw Provider type; get() narrows its return to RideHistoryViewModel through
 * a covariant override.
 */
public final class RideHistoryViewModelFactory implements Provider {
    private final Provider<GetLastWeekHistoryUseCase> repositoryProvider;

    private final Provider<GetClosedWeekHistoryUseCase> ridesProvider;

    private final Provider<GetMonthlyHistoryUseCase> filtersProvider;

    private final Provider<GetHelpCenterUseCase> getHelpCenterUseCaseProvider;

    private final Provider<GetPaymentMethodsUseCase> analyticsProvider;

    private final Provider<GetJobHistoryLabelsUseCase> rulesProvider;

    private final Provider<DriverSettingsCache> driverSettingsCacheProvider;

    /**
     * Parameters are stored one-to-one; the constructor order is the same order that create and
     * newInstance use.
     */
    public RideHistoryViewModelFactory(
            Provider<GetLastWeekHistoryUseCase> repositoryProvider,
            Provider<GetClosedWeekHistoryUseCase> ridesProvider,
            Provider<GetMonthlyHistoryUseCase> filtersProvider,
            Provider<GetHelpCenterUseCase> getHelpCenterUseCaseProvider,
            Provider<GetPaymentMethodsUseCase> analyticsProvider,
            Provider<GetJobHistoryLabelsUseCase> rulesProvider,
            Provider<DriverSettingsCache> driverSettingsCacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ridesProvider = ridesProvider;
        this.filtersProvider = filtersProvider;
        this.getHelpCenterUseCaseProvider = getHelpCenterUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.rulesProvider = rulesProvider;
        this.driverSettingsCacheProvider = driverSettingsCacheProvider;
    }

    public static RideHistoryViewModelFactory create(
            Provider<GetLastWeekHistoryUseCase> repositoryProvider,
            Provider<GetClosedWeekHistoryUseCase> ridesProvider,
            Provider<GetMonthlyHistoryUseCase> filtersProvider,
            Provider<GetHelpCenterUseCase> getHelpCenterUseCaseProvider,
            Provider<GetPaymentMethodsUseCase> analyticsProvider,
            Provider<GetJobHistoryLabelsUseCase> rulesProvider,
            Provider<DriverSettingsCache> driverSettingsCacheProvider) {
        return new RideHistoryViewModelFactory(
                repositoryProvider, ridesProvider, filtersProvider, getHelpCenterUseCaseProvider, analyticsProvider, rulesProvider, driverSettingsCacheProvider);
    }

    public static RideHistoryViewModel newInstance(
            GetLastWeekHistoryUseCase repository,
            GetClosedWeekHistoryUseCase rides,
            GetMonthlyHistoryUseCase filters,
            GetHelpCenterUseCase getHelpCenterUseCase,
            GetPaymentMethodsUseCase analytics,
            GetJobHistoryLabelsUseCase rules,
            DriverSettingsCache driverSettingsCache) {
        // All seven parameter types differ, so putting arguments in the wrong order fails to
        // compile instead of silently swapping dependencies.
        return new RideHistoryViewModel(
                repository, rides, filters, getHelpCenterUseCase, analytics, rules, driverSettingsCache);
    }

    @Override
    public RideHistoryViewModel get() {
        // Each provider is asked exactly once per call, in argument order; whether it returns a
        // new or a shared object depends on its binding.
        return newInstance(
                repositoryProvider.get(),
                ridesProvider.get(),
                filtersProvider.get(),
                getHelpCenterUseCaseProvider.get(),
                analyticsProvider.get(),
                rulesProvider.get(),
                driverSettingsCacheProvider.get());}
}
