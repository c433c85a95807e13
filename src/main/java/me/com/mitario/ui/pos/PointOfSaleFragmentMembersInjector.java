/*
 * Sets the translationManager field of a PointOfSaleFragment from a TranslationHelper provider,
 * taking a fresh get() from the provider on every injectMembers call. injectInstance accepts any
 * object and casts it, throwing ClassCastException for other types.
 */
package me.com.mitario.ui.pos;


import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class PointOfSaleFragmentMembersInjector implements MembersInjector<PointOfSaleFragment> {
  private final Provider<TranslationHelper> translationManagerProvider;

  public PointOfSaleFragmentMembersInjector(Provider<TranslationHelper> translationManagerProvider) {
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<PointOfSaleFragment> create(
      Provider<TranslationHelper> translationManagerProvider) {
    return new PointOfSaleFragmentMembersInjector(translationManagerProvider);
  }

  public void injectInstance(Object instance) {
    injectMembers((PointOfSaleFragment) instance);
  }

  public void injectMembers(PointOfSaleFragment instance) {
    injectTranslationManager(instance, translationManagerProvider.get());
  }

  public static void injectTranslationManager(PointOfSaleFragment instance,
      TranslationHelper translationManager) {
    // Writes the field directly, so the field must stay visible to this package; a null argument
    // is stored as null.
    instance.translationManager = translationManager;
  }
}
