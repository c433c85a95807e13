/*
 * Fills DriverKPIsPerformanceFragment's parserUtil field with the ParserUtil from
 * userPreferencesProvider. injectMembers queries the provider on each call and delegates to the
 * static setter, which callers may also use on its own.
 */
package me.com.mitario.ui.dashboard;


import me.com.mitario.utils.ParserUtil;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DriverKPIsPerformanceFragmentMembersInjector implements MembersInjector<DriverKPIsPerformanceFragment> {
  private final Provider<ParserUtil> userPreferencesProvider;

  public DriverKPIsPerformanceFragmentMembersInjector(
      Provider<ParserUtil> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<DriverKPIsPerformanceFragment> create(
      Provider<ParserUtil> userPreferencesProvider) {
    return new DriverKPIsPerformanceFragmentMembersInjector(userPreferencesProvider);
  }

  public static void injectUserPreferences(DriverKPIsPerformanceFragment instance,
      ParserUtil userPreferences) {
    instance.parserUtil = userPreferences;
  }

  public void injectMembersUnchecked(Object instance) {
    // The cast is unchecked, so any object other than a DriverKPIsPerformanceFragment throws
    // ClassCastException.
    injectMembers((DriverKPIsPerformanceFragment) instance);
  }

  public void injectMembers(DriverKPIsPerformanceFragment instance) {
    // A new value is fetched on every call, so a second injection may assign a different
    // ParserUtil, depending on how the provider is bound.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }
}
