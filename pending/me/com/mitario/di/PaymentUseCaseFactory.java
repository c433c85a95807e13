/*
 * Supplies a PaymentUseCase by taking a PaymentService from the stored provider and passing it to
 * DependencyProvider.INSTANCE, with a null result rejected.
 */
package me.com.mitario.di;

import payment.PaymentUseCase;
import ol.PaymentService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies PaymentUseCase. DependencyProvider.INSTANCE builds it, so this class sets nothing about
 * how long the instance lives.
 */
public final class PaymentUseCaseFactory implements Provider<PaymentUseCase> {
  private final Provider<PaymentService> paymentServiceProvider;

  public PaymentUseCaseFactory(Provider<PaymentService> paymentServiceProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentUseCase get() {
    // Each call fetches a PaymentService from the provider again; this factory holds no built use
    // case between calls.
    return providePaymentUseCase(paymentServiceProvider.get());
  }

  public static PaymentUseCaseFactory create(Provider<PaymentService> paymentServiceProvider) {
    return new PaymentUseCaseFactory(paymentServiceProvider);
  }

  /** Proxies {@link DependencyProvider#providePaymentUseCase(PaymentService)}. */
  public static PaymentUseCase providePaymentUseCase(PaymentService paymentService) {
    // A null from DependencyProvider becomes a NullPointerException here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.providePaymentUseCase(paymentService));
  }
}
