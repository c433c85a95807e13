package me.com.mitario.ui.chat;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.MessageManager;

import javax.inject.Provider;

public final class ChatViewModelFactory implements Provider<ChatViewModel> {
  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ChatViewModelFactory(Provider<MessageManager> messageManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static ChatViewModelFactory create(Provider<MessageManager> messageManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ChatViewModelFactory(messageManagerProvider, dataStoreManagerProvider);
  }

  public static ChatViewModel newInstance(MessageManager messageManager,
      DataStoreManager dataStoreManager) {
    // Arguments go to the constructor in the same order: message manager, then data store manager.
    return new ChatViewModel(messageManager, dataStoreManager);
  }

  @Override
  public ChatViewModel get() {
    // A fresh ChatViewModel is returned on every call, and both providers are queried each time.
    return newInstance(messageManagerProvider.get(), dataStoreManagerProvider.get());
  }
}
