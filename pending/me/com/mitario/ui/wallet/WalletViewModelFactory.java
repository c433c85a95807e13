package me.com.mitario.ui.wallet;

import javax.inject.Provider;
import walletdata.WalletRepository;
import walletdata.SavedStateHandle;

public final class WalletViewModelFactory implements Provider {
  private final Provider<WalletRepository> repositoryProvider;

  private final Provider<SavedStateHandle> stateHandleProvider;

  public WalletViewModelFactory(Provider<WalletRepository> repositoryProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stateHandleProvider = stateHandleProvider;
  }

  @Override
  public WalletViewModel get() {
    // Builds a new view model on every call, pulling from both providers each time.
    return newInstance(repositoryProvider.get(), stateHandleProvider.get());
  }

  public static WalletViewModelFactory create(Provider<WalletRepository> repositoryProvider,
      Provider<SavedStateHandle> stateHandleProvider) {
    return new WalletViewModelFactory(repositoryProvider, stateHandleProvider);
  }

  /**
   * Lets callers build the view model directly from values, bypassing the providers.
   */
  public static WalletViewModel newInstance(WalletRepository repository,
      SavedStateHandle stateHandle) {
    return new WalletViewModel(repository, stateHandle);
  }
}
