package me.com.mitario;

/**
 * Receives the application from BaseDriverApplication.onCreate, before DriverApplication's own
 * onCreate body runs.
 */
public interface DriverApplicationInjector {
  void injectDriverApplication(DriverApplication driverApplication);
}
