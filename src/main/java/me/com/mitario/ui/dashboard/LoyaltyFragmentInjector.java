package me.com.mitario.ui.dashboard;

/**
 * Cast target for h() in DriverKPIsLoyaltyFragmentHiltBase, called once per fragment.
 */
public interface LoyaltyFragmentInjector {
  void injectLoyaltyFragment(DriverKPIsLoyaltyFragment driverKPIsLoyaltyFragment);
}
