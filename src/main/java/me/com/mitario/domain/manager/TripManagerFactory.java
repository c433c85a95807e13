/*
 * Produces a FacialRecognitionManager in two steps. First provideTripManager constructs it from a
 * Context, then get() fills in a SkipVerificationUseCase, a PreferenceStore and a ParserUtil
 * through the static setters of TripManagerMembersInjector. Those setters write the fields
 * directly, and get() is the path here that also sets those three fields.
 */
package me.com.mitario.domain.manager;

import android.content.Context;

import usecase.SkipVerificationUseCase;
import javax.inject.Provider;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;

public final class TripManagerFactory implements Provider<FacialRecognitionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SkipVerificationUseCase> skipVerificationUseCaseProvider;

  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<ParserUtil> parserUtilProvider;

  public TripManagerFactory(Provider<Context> contextProvider, Provider<SkipVerificationUseCase> skipVerificationUseCaseProvider,
      Provider<PreferenceStore> preferencesProvider, Provider<ParserUtil> parserUtilProvider) {
    this.contextProvider = contextProvider;
    this.skipVerificationUseCaseProvider = skipVerificationUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.parserUtilProvider = parserUtilProvider;
  }

  @Override
  public FacialRecognitionManager get() {
    // Only the context goes through the constructor; the use case, preferences and parser are assigned after
    // it returns, so the constructor cannot use the injected values.
    FacialRecognitionManager instance = provideTripManager(contextProvider.get());
    // The three fields are set in a fixed order: the skip-verification use case, then preferences,
    // then the parser. This repeats TripManagerMembersInjector.injectMembers, so any new injected
    // field must be added in both places.
    TripManagerMembersInjector.injectSkipVerificationFromAppServiceUseCase(instance, skipVerificationUseCaseProvider.get());
    TripManagerMembersInjector.injectPreferences(instance, preferencesProvider.get());
    TripManagerMembersInjector.injectParserUtil(instance, parserUtilProvider.get());
    return instance;
  }

  public static TripManagerFactory create(Provider<Context> contextProvider,
      Provider<SkipVerificationUseCase> skipVerificationUseCaseProvider, Provider<PreferenceStore> preferencesProvider,
      Provider<ParserUtil> parserUtilProvider) {
    return new TripManagerFactory(contextProvider, skipVerificationUseCaseProvider, preferencesProvider, parserUtilProvider);
  }

  /**
   * This method assigns none of the use case, preferences or parser fields, so callers who use it
   * on its own must inject them afterwards.
   */
  public static FacialRecognitionManager provideTripManager(Context context) {
    return new FacialRecognitionManager(context);
  }
}
