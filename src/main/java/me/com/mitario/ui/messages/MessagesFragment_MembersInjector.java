/*
 * Sets the single injected field of a MessagesFragment, translationManager, from a
 * TranslationHelper provider that is read once per injectMembers call.
 */
package me.com.mitario.ui.messages;

import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  /**
   * Supplies the TranslationHelper, despite the field name.
   */
  private final Provider<TranslationHelper> preferencesProvider;

  public MessagesFragment_MembersInjector(Provider<TranslationHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<TranslationHelper> preferencesProvider) {
    return new MessagesFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(MessagesFragment instance, TranslationHelper preferences) {
    // Writes the field directly, so it must stay accessible from this package.
    instance.translationManager = preferences;
  }

  /**
   * Sets the fields of the given MessagesFragment.
   */
  public void injectMembers(MessagesFragment instance) {
    injectFields((MessagesFragment) instance);
  }

  public void injectFields(MessagesFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
