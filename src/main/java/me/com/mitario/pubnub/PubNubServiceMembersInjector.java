/*
 * Fills two fields of an existing PubNubService, its preference store and its message manager,
 * from providers. injectMembers sets the preferences first and then the message manager, fetching
 * a fresh value from each provider per call. The static setters let other code make either
 * assignment with values it already holds.
 */
package me.com.mitario.pubnub;

import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.utils.PreferenceStore;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PubNubServiceMembersInjector implements MembersInjector<PubNubService> {
  private final Provider<PreferenceStore> sharedPrefsProvider;

  private final Provider<MessageManager> messageManagerProvider;

  public PubNubServiceMembersInjector(
      Provider<PreferenceStore> sharedPrefsProvider,
      Provider<MessageManager> messageManagerProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public void injectMembers(PubNubService instance) {
    // If the preference provider throws, the message manager provider is never called and that
    // field keeps its earlier value.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
  }

  public static MembersInjector<PubNubService> create(
      Provider<PreferenceStore> sharedPrefsProvider,
      Provider<MessageManager> messageManagerProvider) {
    return new PubNubServiceMembersInjector(sharedPrefsProvider, messageManagerProvider);
  }

  public static void injectSharedPrefs(PubNubService instance, PreferenceStore sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectMessageManager(PubNubService instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }
}
