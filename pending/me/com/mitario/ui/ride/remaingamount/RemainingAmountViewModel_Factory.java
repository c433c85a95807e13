/*
 * Creates RemainingAmountViewModel objects on demand for Dagger. Each get() asks the two stored
 * providers for a RemainingAmountUseCase and a PostPaymentUseCase, then newInstance passes them to
 * the constructor in that same order.
 */
package me.com.mitario.ui.ride.remaingamount;

import usecase.PostPaymentUseCase;
import payment.RemainingAmountUseCase;
import javax.inject.Provider;

public final class RemainingAmountViewModel_Factory implements Provider {
    private final Provider<RemainingAmountUseCase> firstProvider;
    private final Provider<PostPaymentUseCase> secondProvider;

    public RemainingAmountViewModel_Factory(Provider<RemainingAmountUseCase> provider, Provider<PostPaymentUseCase> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static RemainingAmountViewModel_Factory create(Provider<RemainingAmountUseCase> provider, Provider<PostPaymentUseCase> provider2) {
        return new RemainingAmountViewModel_Factory(provider, provider2);
    }

    /**
     * Builds the view model straight from dependencies that already exist, with no providers
     * involved; get() goes through here as well, so both paths construct it the same way.
     */
    public static RemainingAmountViewModel newInstance(RemainingAmountUseCase remainingAmountUseCase, PostPaymentUseCase postPaymentUseCase) {
        return new RemainingAmountViewModel(remainingAmountUseCase, postPaymentUseCase);
    }

    @Override
    public RemainingAmountViewModel get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
