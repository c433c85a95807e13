/*
 * Supplies a MessageManager by passing a DataStoreManager to
 * DependencyProvider.provideMessageManager. get() resolves the DataStoreManager, and the static
 * provideMessageManager makes the module call for callers that already hold one.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.MessageManager;

public final class MessageProviderFactory implements Provider<MessageManager> {
  private final Provider<DataStoreManager> provider;

  public MessageProviderFactory(Provider<DataStoreManager> provider) {
    this.provider = provider;
  }

  @Override
  public MessageManager get() {
    return provideMessageManager(provider.get());
  }

  public static MessageProviderFactory create(Provider<DataStoreManager> provider) {
    return new MessageProviderFactory(provider);
  }

  public static MessageManager provideMessageManager(DataStoreManager dataStoreManager) {
    // A null MessageManager from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideMessageManager(dataStoreManager));
  }
}
