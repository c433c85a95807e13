package me.com.mitario.ui.wallettopup;

import androidx.lifecycle.ViewModel;

/**
 * Holds the binding of {@link WalletTopUpViewModel} and the key it is registered under.
 */
public final class WalletTopUpViewModelHiltModules {

  private WalletTopUpViewModelHiltModules() { }

  public abstract static class WalletTopUpViewModelBindsModule {
    private WalletTopUpViewModelBindsModule() { }

    public abstract ViewModel bindViewModel(WalletTopUpViewModel vm);
  }

  public static final class WalletTopUpViewModelKeyModule {
    private WalletTopUpViewModelKeyModule() { }

    public static String provideViewModelKey() {
      // Equals WalletTopUpViewModel's fully qualified name, so moving or renaming that class needs
      // a matching change here.
      return "me.com.mitario.ui.wallettopup.WalletTopUpViewModel";
    }
  }
}
