package me.com.mitario.ui.dashboard;

/**
 * Cast target for generatedComponent() in DriverKPIsLoyaltyFragmentHiltBase, called once per fragment.
 */
public interface LoyaltyFragmentInjector {
  void injectLoyaltyFragment(DriverKPIsLoyaltyFragment driverKPIsLoyaltyFragment);
}
