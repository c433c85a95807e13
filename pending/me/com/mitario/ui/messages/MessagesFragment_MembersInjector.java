package me.com.mitario.ui.messages;

import me.com.mitario.utils.TranslationHelper;

/**
 * Sets only the preferences field, from a TranslationHelper provider read once per injection.
 */
public final class MessagesFragment_MembersInjector implements fg.a_2<MessagesFragment> {
  private final pi.a_2<TranslationHelper> preferencesProvider;

  public MessagesFragment_MembersInjector(pi.a_2<TranslationHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static fg.a_2<MessagesFragment> create(
      pi.a_2<TranslationHelper> preferencesProvider) {
    return new MessagesFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(MessagesFragment instance, TranslationHelper preferences) {
    instance.preferences = preferences;
  }

  /**
   * Throws ClassCastException for any object that is not a MessagesFragment.
   */
  public void injectMembers(Object instance) {
    injectFields((MessagesFragment) instance);
  }

  public void injectFields(MessagesFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
