package me.com.mitario.di;

import payment.PaymentUseCase;
import ol.PaymentService;

/**
 * Produces a PaymentUseCase from a PaymentService. Nothing is cached, so every get() call rebuilds
 * it.
 */
public final class QueryResultFactory implements pi.a_2 {
  private final pi.a_2<PaymentService> queryProvider;

  public QueryResultFactory(pi.a_2<PaymentService> queryProvider) {
    this.queryProvider = queryProvider;
  }

  public static QueryResultFactory create(pi.a_2<PaymentService> queryProvider) {
    return new QueryResultFactory(queryProvider);
  }

  public static PaymentUseCase provideQueryResult(PaymentService query) {
    return pg.d_2.d(DependencyProvider.INSTANCE.providePaymentUseCaseV(query));
  }

  @Override
  public PaymentUseCase get() {
    return provideQueryResult(queryProvider.get());
  }
}
