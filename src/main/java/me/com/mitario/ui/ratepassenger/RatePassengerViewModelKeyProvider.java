/*
 * Provides the RatePassengerViewModel key string, using one shared instance from a holder class
 * that loads on first use of create.
 */
package me.com.mitario.ui.ratepassenger;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RatePassengerViewModelKeyProvider implements Provider {
  /**
   * @return The fully-qualified name for RatePassengerViewModel
   */
  public static String getViewModelKey() {
    // The null check cannot fail here, because className returns a string literal.
    return Preconditions.checkNotNullFromProvides(RatePassengerViewModelModule.RatePassengerViewModelKey.className());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }

  public static RatePassengerViewModelKeyProvider create() {
    return RatePassengerViewModelKeyProvider.InstanceHolder.getInstance();
  }

  public static final class InstanceHolder {
    /**
     * Every create call returns this same object.
     */
    private static final RatePassengerViewModelKeyProvider INSTANCE = new RatePassengerViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static RatePassengerViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
