package me.com.mitario.ui.dashboard;

import fg.a_2;

import me.com.mitario.utils.ParserUtil;

/**
 * Writes DriverKPIsPerformanceFragment.parserUtil directly, so that field must be visible to this
 * package.
 */
public final class DriverKPIsPerformanceFragmentMembersInjector implements a_2<DriverKPIsPerformanceFragment> {
  private final pi.a_2<ParserUtil> userPreferencesProvider;

  public DriverKPIsPerformanceFragmentMembersInjector(
      pi.a_2<ParserUtil> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static a_2<DriverKPIsPerformanceFragment> create(
      pi.a_2<ParserUtil> userPreferencesProvider) {
    return new DriverKPIsPerformanceFragmentMembersInjector(userPreferencesProvider);
  }

  public static void injectUserPreferences(DriverKPIsPerformanceFragment instance,
      ParserUtil userPreferences) {
    instance.parserUtil = userPreferences;
  }

  /**
   * Throws ClassCastException for anything that is not a DriverKPIsPerformanceFragment.
   */
  public void injectMembersUnchecked(Object instance) {
    injectMembers((DriverKPIsPerformanceFragment) instance);
  }

  /**
   * Takes a fresh ParserUtil from the provider on every call.
   */
  public void injectMembers(DriverKPIsPerformanceFragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }
}
