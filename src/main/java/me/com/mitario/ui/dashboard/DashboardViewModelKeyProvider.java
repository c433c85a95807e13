/*
 * Provides DashboardViewModel's class-name string as a Provider<String>. create() returns one
 * shared instance from the nested InstanceHolder rather than a new object.
 */
package me.com.mitario.ui.dashboard;


import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DashboardViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getClassName();
  }

  public static DashboardViewModelKeyProvider create() {
    // InstanceHolder is initialized on the first call here, so INSTANCE is created then and the
    // same object is returned afterwards.
    return InstanceHolder.getInstance();
  }

  public static String getClassName() {
    // The value is a literal in DashboardViewModelModule, so moving or renaming DashboardViewModel
    // is not reflected here. A null value would be rejected.
    return Preconditions.checkNotNullFromProvides(DashboardViewModelModule.DashboardViewModelClassName.getClassName());
  }

  public static final class InstanceHolder {
    private static final DashboardViewModelKeyProvider INSTANCE = new DashboardViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static DashboardViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
