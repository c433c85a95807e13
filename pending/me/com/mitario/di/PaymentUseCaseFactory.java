package me.com.mitario.di;

import payment.PaymentUseCase;
import ol.PaymentService;

/**
 * Supplies PaymentUseCase. DependencyProvider.instance builds it, so this class sets nothing about
 * how long the instance lives.
 */
public final class PaymentUseCaseFactory implements pi.a_2<PaymentUseCase> {
  private final pi.a_2<PaymentService> paymentServiceProvider;

  public PaymentUseCaseFactory(pi.a_2<PaymentService> paymentServiceProvider) {
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentUseCase get() {
    // The PaymentService source is queried on every get(), before DependencyProvider is reached.
    return providePaymentUseCase(paymentServiceProvider.get());
  }

  public static PaymentUseCaseFactory create(pi.a_2<PaymentService> paymentServiceProvider) {
    return new PaymentUseCaseFactory(paymentServiceProvider);
  }

  /** Proxies {@link DependencyProvider#providePaymentUseCase(PaymentService)}. */
  public static PaymentUseCase providePaymentUseCase(PaymentService paymentService) {
    return pg.d_2.d(DependencyProvider.instance.providePaymentUseCase(paymentService));
  }
}
