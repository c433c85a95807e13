/*
 * Sets ChatFragment's messageManager and dataStoreManager fields from two providers. injectMembers
 * reads each provider once per call, message manager first, and hands the values to the static
 * setters. Those setters can also be called alone to set a single field.
 */
package me.com.mitario.ui.chat;


import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.MessageManager;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ChatFragmentMembersInjector(Provider<MessageManager> messageManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<MessageManager> messageManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ChatFragmentMembersInjector(messageManagerProvider, dataStoreManagerProvider);
  }

  public static void injectDataStoreManager(ChatFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectMessageManager(ChatFragment instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public void injectMembersUnchecked(Object instance) {
    // The cast is unchecked, so passing any object that is not a ChatFragment throws
    // ClassCastException.
    injectMembers((ChatFragment) instance);
  }

  public void injectMembers(ChatFragment instance) {
    // The providers are queried on every call; whether the values are shared instances depends on
    // how each provider is bound.
    injectMessageManager(instance, messageManagerProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }
}
