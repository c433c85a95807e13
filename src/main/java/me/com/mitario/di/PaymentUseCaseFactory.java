/*
 * Supplies a PaymentUseCase by taking a PaymentService from the stored provider and passing it to
 * DependencyProvider.INSTANCE.providePaymentUseCase.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import payment.PaymentUseCase;
import ol.PaymentService;

public final class PaymentUseCaseFactory implements Provider<PaymentUseCase> {
  private final Provider<PaymentService> paymentServiceProvider;

  public PaymentUseCaseFactory(Provider<PaymentService> paymentServiceProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
  }

  public static PaymentUseCaseFactory create(Provider<PaymentService> paymentServiceProvider) {
    return new PaymentUseCaseFactory(paymentServiceProvider);
  }

  public static PaymentUseCase providePaymentUseCase(PaymentService paymentService) {
    PaymentUseCase result = DependencyProvider.INSTANCE.providePaymentUseCase(paymentService);
    // Plain checkNotNull throws NullPointerException on a null use case, so get() never returns
    // null.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public PaymentUseCase get() {
    // The PaymentService is fetched from its provider on every call.
    return providePaymentUseCase(paymentServiceProvider.get());
  }
}
