package me.com.mitario.ui.wallet;

import androidx.lifecycle.ViewModel;

/**
 * Holds the binding of {@link WalletViewModel} and the key it is registered under.
 */
public final class WalletViewModelHiltModules {

  private WalletViewModelHiltModules() { }

  public abstract static class WalletViewModelBindsModule {
    private WalletViewModelBindsModule() { }

    public abstract ViewModel bindViewModel(WalletViewModel vm);
  }

  public static final class WalletViewModelKeyModule {
    private WalletViewModelKeyModule() { }

    public static String provideViewModelKey() {
      // Equals WalletViewModel's fully qualified name, so moving or renaming that class needs a
      // matching change here.
      return "me.com.mitario.ui.wallet.WalletViewModel";
    }
  }
}
