/*
 * Fills a RatePassengerDialog's translationManager field with a TranslationHelper taken from a
 * provider.
 */
package me.com.mitario.ui.ratepassenger;

import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class RatePassengerDialogMembersInjector implements MembersInjector<RatePassengerDialog> {
  private final Provider<TranslationHelper> preferencesProvider;

  public RatePassengerDialogMembersInjector(Provider<TranslationHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RatePassengerDialog> create(
      Provider<TranslationHelper> preferencesProvider) {
    return new RatePassengerDialogMembersInjector(preferencesProvider);}

  /**
   * Delegates straight to injectMembers.
   */
  public void b(RatePassengerDialog instance) {
    injectMembers(instance);}

  public void injectMembers(RatePassengerDialog instance) {
    // Asks the provider for a value on each call, so repeated injection can assign a different
    // TranslationHelper if the provider does not share one.
    injectPreferences(instance, preferencesProvider.get());}

  public static void injectPreferences(RatePassengerDialog instance,
      TranslationHelper preferences) {
    // This is a direct field write, so translationManager must stay accessible from this package.
    instance.translationManager = preferences;}
}
