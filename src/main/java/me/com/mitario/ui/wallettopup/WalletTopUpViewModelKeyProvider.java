/*
 * Supplies the fixed string key under which WalletTopUpViewModel is registered, read from
 * WalletTopUpViewModelKeyModule. The nested holder keeps one shared instance, which create
 * returns, and get delegates to the static provideKey.
 */
package me.com.mitario.ui.wallettopup;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the key of {@link WalletTopUpViewModel}.
 */
public final class WalletTopUpViewModelKeyProvider implements Provider {
  public static WalletTopUpViewModelKeyProvider create() {
    return WalletTopUpViewModelKeyProviderHolder.getInstance();
  }

  public static String provideKey() {
    // The module returns a string literal, so the null check passes and every call yields the same
    // key.
    return Preconditions.checkNotNullFromProvides(WalletTopUpViewModelHiltModules.WalletTopUpViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKey();
  }

  public static final class WalletTopUpViewModelKeyProviderHolder {
    /**
     * This field is built when the holder class is first loaded, so every create call returns this
     * one instance.
     */
    private static final WalletTopUpViewModelKeyProvider INSTANCE = new WalletTopUpViewModelKeyProvider();

    private WalletTopUpViewModelKeyProviderHolder() {
    }

    public static WalletTopUpViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
