/*
 * Fills ten injected fields of a HomeFragment, each from its own provider kept for the injector's
 * lifetime. injectMembers asks every provider once, in a fixed order, and hands each value to a
 * static setter that writes one field directly; the setters can also be called alone. Go by type
 * where a name suggests otherwise: tripState holds a ParserUtil, connectivityEvent a
 * DriverEventFlow, currencyRules a MoneyFormatter and translationManager a TranslationHelper.
 */
package me.com.mitario.ui.home;

import dagger.MembersInjector;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.DriverEventFlow;
import me.com.mitario.utils.LogoutUtil;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<PreferenceStore> preferencesProvider;

  /**
   * Supplies a ParserUtil, stored in the fragment's tripState field.
   */
  private final Provider<ParserUtil> tripStateProvider;

  private final Provider<PositionManager> positionManagerProvider;

  /**
   * Supplies a DriverEventFlow, stored in the connectivityEvent field.
   */
  private final Provider<DriverEventFlow> connectivityEventProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * Supplies a MoneyFormatter, stored in the currencyRules field.
   */
  private final Provider<MoneyFormatter> currencyRulesProvider;

  private final Provider<LogoutUtil> logoutUtilProvider;

  /**
   * Supplies a TranslationHelper, stored in the translationManager field.
   */
  private final Provider<TranslationHelper> translationManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public HomeFragmentMembersInjector(Provider<PreferenceStore> preferencesProvider,
      Provider<ParserUtil> tripStateProvider, Provider<PositionManager> positionManagerProvider,
      Provider<DriverEventFlow> connectivityEventProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<DBManager> dbManagerProvider, Provider<MoneyFormatter> currencyRulesProvider,
      Provider<LogoutUtil> logoutUtilProvider,
      Provider<TranslationHelper> translationManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.tripStateProvider = tripStateProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.connectivityEventProvider = connectivityEventProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.currencyRulesProvider = currencyRulesProvider;
    this.logoutUtilProvider = logoutUtilProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<PreferenceStore> preferencesProvider, Provider<ParserUtil> tripStateProvider,
      Provider<PositionManager> positionManagerProvider,
      Provider<DriverEventFlow> connectivityEventProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<DBManager> dbManagerProvider, Provider<MoneyFormatter> currencyRulesProvider,
      Provider<LogoutUtil> logoutUtilProvider,
      Provider<TranslationHelper> translationManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new HomeFragmentMembersInjector(preferencesProvider, tripStateProvider, positionManagerProvider, connectivityEventProvider, deviceUtilProvider, dbManagerProvider, currencyRulesProvider, logoutUtilProvider, translationManagerProvider, dataStoreManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Runs from preferences down to dataStoreManager; if a provider throws partway, say the fifth,
    // deviceUtil, the first four fields are already set and the other six keep their previous
    // values.
    injectPreferences(instance, preferencesProvider.get());
    injectTripState(instance, tripStateProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
    injectConnectivityEvent(instance, connectivityEventProvider.get());
    injectDeviceUtil(instance, deviceUtilProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
    injectCurrencyRules(instance, currencyRulesProvider.get());
    injectLogoutUtil(instance, logoutUtilProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }

  public static void injectPreferences(HomeFragment instance, PreferenceStore preferences) {
    // Plain assignment with no null check, like every setter here, so whatever the provider
    // returns is stored unchanged.
    instance.preferences = preferences;
  }

  public static void injectTripState(HomeFragment instance, ParserUtil tripState) {
    // Same field name as the provider's, still holding a ParserUtil rather than any trip state
    // type.
    instance.tripState = tripState;
  }

  public static void injectPositionManager(HomeFragment instance,
      PositionManager positionManager) {
    // Called on its own, this replaces only positionManager and leaves the other nine fields
    // untouched.
    instance.positionManager = positionManager;
  }

  public static void injectConnectivityEvent(HomeFragment instance,
      DriverEventFlow connectivityEvent) {
    instance.connectivityEvent = connectivityEvent;
  }

  public static void injectDeviceUtil(HomeFragment instance, DeviceUtil deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }

  public static void injectDbManager(HomeFragment instance, DBManager dbManager) {
    // Each setter writes a field of HomeFragment directly, so these fields must be visible from
    // this package.
    instance.dbManager = dbManager;
  }

  public static void injectCurrencyRules(HomeFragment instance, MoneyFormatter currencyRules) {
    instance.currencyRules = currencyRules;
  }

  public static void injectLogoutUtil(HomeFragment instance, LogoutUtil logoutUtil) {
    instance.logoutUtil = logoutUtil;
  }

  public static void injectTranslationManager(HomeFragment instance,
      TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }

  public static void injectDataStoreManager(HomeFragment instance,
      DataStoreManager dataStoreManager) {
    // Last write in injectMembers, so once it is set in a pass every earlier field of that pass
    // has been set too.
    instance.dataStoreManager = dataStoreManager;
  }
}
