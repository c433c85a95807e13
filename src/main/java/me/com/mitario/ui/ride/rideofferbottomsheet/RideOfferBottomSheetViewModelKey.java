/*
 * Provides the string key for RideOfferBottomSheetViewModel: get delegates to provideViewModelKey,
 * which returns KeyModule.keyName() and rejects a null value through checkNotNullFromProvides.
 */
package me.com.mitario.ui.ride.rideofferbottomsheet;


import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RideOfferBottomSheetViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static RideOfferBottomSheetViewModelKey create() {
    // Returns the single shared instance, built lazily when InstanceHolder is first used.
    return InstanceHolder.INSTANCE;
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(RideOfferBottomSheetViewModelModules.KeyModule.keyName());
  }

  private static final class InstanceHolder {
    private static final RideOfferBottomSheetViewModelKey INSTANCE = new RideOfferBottomSheetViewModelKey();
  }
}
