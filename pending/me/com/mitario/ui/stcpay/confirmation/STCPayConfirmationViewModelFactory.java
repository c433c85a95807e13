package me.com.mitario.ui.stcpay.confirmation;

import javax.inject.Provider;

import stcpay.STCPayRepository;

/**
 * Builds STCPayConfirmationViewModel from the repository provider. Each get creates a new view
 * model and asks the provider again.
 */
public final class STCPayConfirmationViewModelFactory implements Provider {
    private final Provider<STCPayRepository> repositoryProvider;

    public STCPayConfirmationViewModelFactory(Provider<STCPayRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static STCPayConfirmationViewModelFactory create(
            Provider<STCPayRepository> repositoryProvider) {
        return new STCPayConfirmationViewModelFactory(repositoryProvider);
    }

    public static STCPayConfirmationViewModel newInstance(STCPayRepository repository) {
        return new STCPayConfirmationViewModel(repository);
    }

    @Override
    public STCPayConfirmationViewModel get() {
        return newInstance(repositoryProvider.get());}
}
