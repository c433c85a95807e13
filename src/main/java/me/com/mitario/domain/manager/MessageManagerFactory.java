/*
 * Supplies a MessageManager constructed directly from a DataStoreManager, without going through a
 * module; get() resolves the store and provideMessageManager calls the constructor.
 */
package me.com.mitario.domain.manager;

import javax.inject.Provider;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;

public final class MessageManagerFactory implements Provider<MessageManager> {
  private final Provider<DataStoreManager> provider;

  public MessageManagerFactory(Provider<DataStoreManager> provider) {
    this.provider = provider;
  }

  @Override
  public MessageManager get() {
    return provideMessageManager(provider.get());
  }

  public static MessageManagerFactory create(Provider<DataStoreManager> provider) {
    return new MessageManagerFactory(provider);
  }

  public static MessageManager provideMessageManager(DataStoreManager dataStoreManager) {
    // Every call creates a separate MessageManager; no instance is kept between calls.
    return new MessageManager(dataStoreManager);
  }
}
