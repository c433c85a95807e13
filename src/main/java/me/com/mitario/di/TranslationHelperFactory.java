/*
 * Supplies a TranslationHelper built by AppModule.INSTANCE from a PreferenceStore and a Context,
 * each taken from its own stored provider on every get().
 */
package me.com.mitario.di;

import android.content.Context;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TranslationHelperFactory implements Provider<TranslationHelper> {
  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Context> contextProvider;

  public TranslationHelperFactory(
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Context> contextProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslationHelper get() {
    // Evaluated left to right: the PreferenceStore provider is asked before the Context provider,
    // and if it throws, the Context is never requested.
    return provideTranslationHelper(preferenceStoreProvider.get(), contextProvider.get());
  }

  public static TranslationHelperFactory create(
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Context> contextProvider) {
    // Only stores the two providers; nothing is resolved yet.
    return new TranslationHelperFactory(preferenceStoreProvider, contextProvider);
  }

  /** Proxies {@link AppModule#createTranslationHelper(PreferenceStore, Context)}. */
  public static TranslationHelper provideTranslationHelper(
      PreferenceStore preferenceStore, Context context) {
    // Null from AppModule throws NullPointerException, so this never returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTranslationHelper(preferenceStore, context));
  }
}
