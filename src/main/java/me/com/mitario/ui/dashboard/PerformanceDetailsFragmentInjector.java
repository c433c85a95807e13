package me.com.mitario.ui.dashboard;

/**
 * Cast target for h() in DriverKPIsPerformanceDetailsFragmentHiltBase, called once per fragment.
 */
public interface PerformanceDetailsFragmentInjector {
  void injectPerformanceDetailsFragment(
      DriverKPIsPerformanceDetailsFragment driverKPIsPerformanceDetailsFragment);
}
