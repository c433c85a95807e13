package me.com.mitario.di;

import android.content.Context;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;

/**
 * Supplies the TranslationHelper that AppModule builds from a PreferenceStore and a Context.
 */
public final class TranslationHelperFactory implements pi.a_2<TranslationHelper> {
  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  private final pi.a_2<Context> contextProvider;

  /**
   * The two sources have different types, so passing them in the wrong order fails to compile.
   */
  public TranslationHelperFactory(
      pi.a_2<PreferenceStore> preferenceStoreProvider, pi.a_2<Context> contextProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslationHelper get() {
    // The PreferenceStore source is read before the Context source, following Java's left-to-right
    // argument evaluation.
    return provideTranslationHelper(preferenceStoreProvider.get(), contextProvider.get());
  }

  public static TranslationHelperFactory create(
      pi.a_2<PreferenceStore> preferenceStoreProvider, pi.a_2<Context> contextProvider) {
    return new TranslationHelperFactory(preferenceStoreProvider, contextProvider);
  }

  /** Proxies {@link AppModule#createTranslationHelper(PreferenceStore, Context)}. */
  public static TranslationHelper provideTranslationHelper(
      PreferenceStore preferenceStore, Context context) {
    return pg.d_2.d(AppModule.instance.createTranslationHelper(preferenceStore, context));
  }
}
