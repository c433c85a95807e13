/*
 * Supplies the fixed string key under which WalletViewModel is registered, read from
 * WalletViewModelKeyModule. The nested holder keeps one shared instance, which create returns.
 */
package me.com.mitario.ui.wallet;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the key of {@link WalletViewModel}.
 */
public final class WalletViewModelKeyProvider implements Provider {
  public static WalletViewModelKeyProvider create() {
    return WalletViewModelKeyProviderHolder.getInstance();
  }

  public static String provideKey() {
    // The module returns a string literal, so the null check passes and every call yields the same
    // key.
    return Preconditions.checkNotNullFromProvides(WalletViewModelHiltModules.WalletViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  public static final class WalletViewModelKeyProviderHolder {
    /**
     * This field is built when the holder class is first loaded, so every create call returns this
     * one instance.
     */
    private static final WalletViewModelKeyProvider INSTANCE = new WalletViewModelKeyProvider();

    private WalletViewModelKeyProviderHolder() {
    }

    public static WalletViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
