/*
 * Supplies the string key of InRideViewModel from InRideViewModelModule.ViewModelKey. One shared
 * instance lives in InstanceHolder, and get and provideKey return the key after a null check.
 */
package me.com.mitario.ui.ride.inride;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class InRideViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static InRideViewModelKeyProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKey() {
    // Throws if the key method returns null.
    return Preconditions.checkNotNullFromProvides(InRideViewModelModule.ViewModelKey.provide());
  }

  public static final class InstanceHolder {
    private static final InRideViewModelKeyProvider INSTANCE = new InRideViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static InRideViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }
}
