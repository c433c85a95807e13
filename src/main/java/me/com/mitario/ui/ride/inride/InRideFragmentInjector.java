package me.com.mitario.ui.ride.inride;

/**
 * Its component is cast to this type before injecting, so the component must implement it.
 */
public interface InRideFragmentInjector {
  void inject(InRideFragment fragment);
}
