package me.com.mitario.ui.ratepassenger;

import me.com.mitario.utils.TranslationHelper;

public final class RatePassengerDialogMembersInjector implements fg.a_2<RatePassengerDialog> {
  private final pi.a_2<TranslationHelper> preferencesProvider;

  public RatePassengerDialogMembersInjector(pi.a_2<TranslationHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static fg.a_2<RatePassengerDialog> create(
      pi.a_2<TranslationHelper> preferencesProvider) {
    return new RatePassengerDialogMembersInjector(preferencesProvider);}

  public void b(RatePassengerDialog instance) {
    injectMembers(instance);}

  public void injectMembers(RatePassengerDialog instance) {
    // This asks the provider for a value on every injection and does no caching here.
    injectPreferences(instance, preferencesProvider.get());}

  public static void injectPreferences(RatePassengerDialog instance,
      TranslationHelper preferences) {
    // The field is written directly, so translationManager must stay non-private and visible from
    // this package.
    instance.translationManager = preferences;}
}
