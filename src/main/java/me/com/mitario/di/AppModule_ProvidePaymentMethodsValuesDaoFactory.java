/*
 * Obtains a PaymentMethodsValuesDao from the database: get() resolves the database Provider at
 * call time and forwards the result to AppModule.INSTANCE.providePaymentMethodsValuesDao.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.dao.driver_session.PaymentMethodsValuesDao;

public final class AppModule_ProvidePaymentMethodsValuesDaoFactory implements Provider<PaymentMethodsValuesDao> {
  private final Provider<JeenyDatabase> provider;

  public AppModule_ProvidePaymentMethodsValuesDaoFactory(Provider<JeenyDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentMethodsValuesDao get() {
    return provide(provider.get());
  }

  /**
   * Keeps the Provider unresolved, so no database instance is requested until get() is called.
   */
  public static AppModule_ProvidePaymentMethodsValuesDaoFactory create(Provider<JeenyDatabase> provider) {
    return new AppModule_ProvidePaymentMethodsValuesDaoFactory(provider);
  }

  public static PaymentMethodsValuesDao provide(JeenyDatabase jeenyDatabase) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePaymentMethodsValuesDao(jeenyDatabase));
  }
}
