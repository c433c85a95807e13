/*
 * Sets the SkipVerificationUseCase, PreferenceStore and ParserUtil fields of an existing
 * FacialRecognitionManager. An instance of this class holds three providers, and in injectMembers
 * it resolves one value from each and stores it. The static inject methods do the storing, and
 * TripManagerFactory also calls them directly, so both paths assign the same fields in the same
 * way.
 */
package me.com.mitario.domain.manager;

import usecase.SkipVerificationUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;

public final class TripManagerMembersInjector implements MembersInjector<FacialRecognitionManager> {
  private final Provider<SkipVerificationUseCase> skipVerificationUseCaseProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<ParserUtil> parserUtilProvider;

  public TripManagerMembersInjector(Provider<SkipVerificationUseCase> skipVerificationUseCaseProvider,
      Provider<PreferenceStore> preferencesProvider, Provider<ParserUtil> parserUtilProvider) {
    this.skipVerificationUseCaseProvider = skipVerificationUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.parserUtilProvider = parserUtilProvider;
  }

  public static MembersInjector<FacialRecognitionManager> create(
      Provider<SkipVerificationUseCase> skipVerificationUseCaseProvider, Provider<PreferenceStore> preferencesProvider,
      Provider<ParserUtil> parserUtilProvider) {
    return new TripManagerMembersInjector(skipVerificationUseCaseProvider, preferencesProvider, parserUtilProvider);
  }

  @Override
  public void injectMembers(FacialRecognitionManager instance) {
    // Each call asks the providers again and overwrites, in this order, whatever the three fields
    // held before.
    injectSkipVerificationFromAppServiceUseCase(instance, skipVerificationUseCaseProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectParserUtil(instance, parserUtilProvider.get());
  }

  public static void injectSkipVerificationFromAppServiceUseCase(FacialRecognitionManager instance, SkipVerificationUseCase skipVerificationUseCase) {
    // Assigns the field directly with no null check, so passing null clears it; the field must
    // stay accessible from this package.
    instance.skipVerificationFromAppServiceUseCase = skipVerificationUseCase;
  }

  public static void injectPreferences(FacialRecognitionManager instance, PreferenceStore preferences) {
    instance.preferences = preferences;
  }

  public static void injectParserUtil(FacialRecognitionManager instance, ParserUtil parserUtil) {
    instance.parserUtil = parserUtil;
  }
}
