/*
 * Groups two nested types that cannot be instantiated from outside: a binder whose abstract bind
 * signature relates DashboardViewModel to ViewModel, and a holder for DashboardViewModel's
 * class-name literal, which DashboardViewModelKeyProvider reads.
 */
package me.com.mitario.ui.dashboard;

import androidx.lifecycle.ViewModel;

public final class DashboardViewModelModule {
  public abstract static class DashboardViewModelBinder {
    private DashboardViewModelBinder(

    ) {
    }

    public abstract ViewModel bind(DashboardViewModel vm);
  }

  public static final class DashboardViewModelClassName {
    private DashboardViewModelClassName() {
    }

    public static String getClassName() {
      return "me.com.mitario.ui.dashboard.DashboardViewModel";
    }
  }

  private DashboardViewModelModule(

  ) {
  }
}
