/*
 * Supplies a PaymentUseCase by resolving a PaymentService from the stored provider and passing it
 * to DependencyProvider.INSTANCE.providePaymentUseCase. Its input is itself a service produced by
 * another provider. A null result throws NullPointerException.
 */
package me.com.mitario.di;

import payment.PaymentUseCase;
import ol.PaymentService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class QueryResultFactory implements Provider {
  private final Provider<PaymentService> queryProvider;

  public QueryResultFactory(Provider<PaymentService> queryProvider) {
    this.queryProvider = queryProvider;
  }

  public static QueryResultFactory create(Provider<PaymentService> queryProvider) {
    return new QueryResultFactory(queryProvider);
  }

  public static PaymentUseCase provideQueryResult(PaymentService query) {
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.providePaymentUseCase(query));
  }

  @Override
  public PaymentUseCase get() {
    return provideQueryResult(queryProvider.get());
  }
}
