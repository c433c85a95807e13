package me.com.mitario.domain.manager;

import android.content.Context;

import usecase.SkipVerificationUseCase;
import javax.inject.Provider;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;

public final class TripManagerFactory implements Provider<FacialRecognitionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SkipVerificationUseCase> cacheProvider;

  private final Provider<PreferenceStore> utilsProvider;

  private final Provider<ParserUtil> settingsProvider;

  public TripManagerFactory(Provider<Context> contextProvider, Provider<SkipVerificationUseCase> cacheProvider,
      Provider<PreferenceStore> utilsProvider, Provider<ParserUtil> settingsProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.utilsProvider = utilsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FacialRecognitionManager get() {
    // Only the context goes through the constructor; cache, utils and settings are assigned after
    // it returns, so the constructor cannot use the injected values.
    FacialRecognitionManager instance = provideTripManager(contextProvider.get());
    // Same injection as TripManagerMembersInjector.injectMembers, each value requested once per
    // get().
    TripManagerMembersInjector.injectCache(instance, cacheProvider.get());
    TripManagerMembersInjector.injectUtils(instance, utilsProvider.get());
    TripManagerMembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  public static TripManagerFactory create(Provider<Context> contextProvider,
      Provider<SkipVerificationUseCase> cacheProvider, Provider<PreferenceStore> utilsProvider,
      Provider<ParserUtil> settingsProvider) {
    return new TripManagerFactory(contextProvider, cacheProvider, utilsProvider, settingsProvider);
  }

  /**
   * Returns the instance before member injection; direct callers must still run
   * TripManagerMembersInjector.
   */
  public static FacialRecognitionManager provideTripManager(Context context) {
    return new FacialRecognitionManager(context);
  }
}
