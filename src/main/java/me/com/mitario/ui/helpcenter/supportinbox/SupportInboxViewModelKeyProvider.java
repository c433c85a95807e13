package me.com.mitario.ui.helpcenter.supportinbox;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportInboxViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return providesKey();
  }

  public static SupportInboxViewModelKeyProvider of() {
    return InstanceHolder.getInstance();
  }

  public static String providesKey() {
    // A null class name fails here, when the key is provided.
    return Preconditions.checkNotNullFromProvides(SupportInboxViewModelModule.LazyClassKeyProvider.className());
  }

  /**
   * Holds the single stateless instance, which is created the first time getInstance is called.
   */
  public static final class InstanceHolder {
    private static final SupportInboxViewModelKeyProvider instance = new SupportInboxViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static SupportInboxViewModelKeyProvider getInstance() {
      return instance;
    }
  }
}
