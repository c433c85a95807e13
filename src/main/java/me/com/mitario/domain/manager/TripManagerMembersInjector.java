package me.com.mitario.domain.manager;

import usecase.SkipVerificationUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;

/**
 * Sets three fields on an already built FacialRecognitionManager; the fields are written directly,
 * so they must stay non-private.
 */
public final class TripManagerMembersInjector implements MembersInjector<FacialRecognitionManager> {
  private final Provider<SkipVerificationUseCase> cacheProvider;

  private final Provider<PreferenceStore> utilsProvider;

  private final Provider<ParserUtil> settingsProvider;

  public TripManagerMembersInjector(Provider<SkipVerificationUseCase> cacheProvider,
      Provider<PreferenceStore> utilsProvider, Provider<ParserUtil> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.utilsProvider = utilsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<FacialRecognitionManager> create(
      Provider<SkipVerificationUseCase> cacheProvider, Provider<PreferenceStore> utilsProvider,
      Provider<ParserUtil> settingsProvider) {
    return new TripManagerMembersInjector(cacheProvider, utilsProvider, settingsProvider);
  }

  @Override
  public void injectMembers(FacialRecognitionManager instance) {
    injectCache(instance, cacheProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Parameter and field names differ: cache goes to skipVerificationFromAppServiceUseCase, utils to preferences,
   * settings to parserUtil.
   */
  public static void injectCache(FacialRecognitionManager instance, SkipVerificationUseCase cache) {
    instance.skipVerificationFromAppServiceUseCase = cache;
  }

  public static void injectUtils(FacialRecognitionManager instance, PreferenceStore utils) {
    instance.preferences = utils;
  }

  public static void injectSettings(FacialRecognitionManager instance, ParserUtil settings) {
    instance.parserUtil = settings;
  }
}
