package me.com.mitario.ui.dashboard;

/**
 * Cast target for generatedComponent() in DriverKPIsPerformanceFragmentHiltBase, called once per fragment.
 */
public interface PerformanceFragmentInjector {
  void injectPerformanceFragment(DriverKPIsPerformanceFragment driverKPIsPerformanceFragment);
}
