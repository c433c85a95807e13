package me.com.mitario.ui.dashboard;

/**
 * Cast target for generatedComponent() in DriverKPIsPerformanceDetailsFragmentHiltBase, called once per fragment.
 */
public interface PerformanceDetailsFragmentInjector {
  void injectPerformanceDetailsFragment(
      DriverKPIsPerformanceDetailsFragment driverKPIsPerformanceDetailsFragment);
}
