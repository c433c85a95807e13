/*
 * Supplies an InRideUseCase: each get() call fetches a BillingPaymentService from the stored
 * provider and passes it to DependencyProvider.INSTANCE.provideInRideUseCase, failing on a null
 * result.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import inride.InRideUseCase;
import ol.BillingPaymentService;

public final class InRideUseCaseFactory implements Provider<InRideUseCase> {
  /**
   * Held unresolved; the service is only requested when get() runs, once per call.
   */
  private final Provider<BillingPaymentService> billingPaymentServiceProvider;

  public InRideUseCaseFactory(Provider<BillingPaymentService> billingPaymentServiceProvider) {
    this.billingPaymentServiceProvider = billingPaymentServiceProvider;
  }

  public static InRideUseCaseFactory create(
      Provider<BillingPaymentService> billingPaymentServiceProvider) {
    return new InRideUseCaseFactory(billingPaymentServiceProvider);
  }

  /**
   * Static path for callers that already hold the billing service.
   */
  public static InRideUseCase provideInRideUseCase(BillingPaymentService billingPaymentService) {
    InRideUseCase result = DependencyProvider.INSTANCE.provideInRideUseCase(billingPaymentService);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public InRideUseCase get() {
    return provideInRideUseCase(billingPaymentServiceProvider.get());
  }
}
