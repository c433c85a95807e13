package me.com.mitario.ui.dashboard;

/**
 * Cast target for generatedComponent() in DriverKPIsPerformanceDetailsContdHiltBase, called once per fragment.
 */
public interface PerformanceDetailsContdInjector {
  void injectPerformanceDetailsContd(
      DriverKPIsPerformanceDetailsFragmentContd driverKPIsPerformanceDetailsFragmentContd);
}
