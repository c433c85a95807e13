package me.com.mitario.ui.dashboard;

/**
 * Implemented by the object generatedComponent() returns; DashboardFragmentHiltBase casts to it once per fragment.
 */
public interface DashboardFragmentInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
