/*
 * Fills DashboardFragment's parserUtil field with the ParserUtil from userPreferencesProvider.
 * injectMembers queries the provider on every call and delegates to the static setter, which can
 * also be used directly.
 */
package me.com.mitario.ui.dashboard;


import me.com.mitario.utils.ParserUtil;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DashboardFragmentMembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<ParserUtil> userPreferencesProvider;

  public DashboardFragmentMembersInjector(Provider<ParserUtil> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<ParserUtil> userPreferencesProvider) {
    return new DashboardFragmentMembersInjector(userPreferencesProvider);
  }

  public static void injectUserPreferences(DashboardFragment instance, ParserUtil userPreferences) {
    instance.parserUtil = userPreferences;
  }

  public void injectMembersUnchecked(Object instance) {
    // The cast is unchecked, so anything other than a DashboardFragment throws ClassCastException.
    injectMembers((DashboardFragment) instance);
  }

  public void injectMembers(DashboardFragment instance) {
    // A value is fetched on each call, so injecting twice may assign a different ParserUtil,
    // depending on the provider's binding.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }
}
