/*
 * Creates STCPayConfirmationViewModel from a single TransferMoneyUseCase. get() takes a value from
 * the provider on each call and passes it to newInstance, which can also be called directly with a
 * use case in hand; create is a shorthand for the constructor.
 */
package me.com.mitario.ui.stcpay.confirmation;

import javax.inject.Provider;

import stcpay.TransferMoneyUseCase;

public final class STCPayConfirmationViewModelFactory implements Provider {
    private final Provider<TransferMoneyUseCase> repositoryProvider;

    public STCPayConfirmationViewModelFactory(Provider<TransferMoneyUseCase> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static STCPayConfirmationViewModelFactory create(
            Provider<TransferMoneyUseCase> repositoryProvider) {
        return new STCPayConfirmationViewModelFactory(repositoryProvider);
    }

    public static STCPayConfirmationViewModel newInstance(TransferMoneyUseCase repository) {
        return new STCPayConfirmationViewModel(repository);
    }

    @Override
    public STCPayConfirmationViewModel get() {
        return newInstance(repositoryProvider.get());}
}
