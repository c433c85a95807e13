package me.com.mitario.ui.dashboard;

/**
 * Implemented by the object h() returns; DashboardFragmentHiltBase casts to it once per fragment.
 */
public interface DashboardFragmentInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
