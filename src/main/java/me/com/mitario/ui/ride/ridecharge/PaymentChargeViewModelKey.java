/*
 * Supplies the string key for PaymentChargeViewModel as a Provider: get and provideViewModelKey
 * both return KeyModule.keyName(), checked to be non-null.
 */
package me.com.mitario.ui.ride.ridecharge;


import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PaymentChargeViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static PaymentChargeViewModelKey create() {
    // One shared instance, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PaymentChargeViewModelModules.KeyModule.keyName());
  }

  private static final class InstanceHolder {
    private static final PaymentChargeViewModelKey INSTANCE = new PaymentChargeViewModelKey();
  }
}
