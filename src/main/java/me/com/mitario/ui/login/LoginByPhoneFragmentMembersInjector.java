/*
 * Fills the dependency fields of a LoginByPhoneFragment from six providers that are held since
 * construction. injectMembers pulls one value from each provider and hands it to a static setter.
 * Each setter writes straight into the fragment's field, so those fields must stay visible to this
 * package. The DeviceUtil goes through LoginBaseMembersInjector.injectDeviceUtil instead of a
 * setter here. The other five use the static inject methods below, and each of those can also be
 * called alone to set a single field.
 */
package me.com.mitario.ui.login;

import android.telephony.TelephonyManager;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LoginByPhoneFragmentMembersInjector implements MembersInjector<LoginByPhoneFragment> {
  /**
   * Supplies the DeviceUtil, despite the field name, and is read only in injectMembers.
   */
  private final Provider<DeviceUtil> appPreferencesProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<JeenyDatabase> databaseProvider;

  private final Provider<DriverManager> domainManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Supplies the TranslationHelper that injectPreferences stores in translationManager.
   */
  private final Provider<TranslationHelper> preferencesProvider;

  public LoginByPhoneFragmentMembersInjector(Provider<DeviceUtil> appPreferencesProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<JeenyDatabase> databaseProvider,
      Provider<DriverManager> domainManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<TranslationHelper> preferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.databaseProvider = databaseProvider;
    this.domainManagerProvider = domainManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Builds a new injector on every call; no instance is cached.
   */
  public static MembersInjector<LoginByPhoneFragment> create(
      Provider<DeviceUtil> appPreferencesProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<JeenyDatabase> databaseProvider, Provider<DriverManager> domainManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<TranslationHelper> preferencesProvider) {
    return new LoginByPhoneFragmentMembersInjector(appPreferencesProvider, telephonyManagerProvider, databaseProvider, domainManagerProvider, dataStoreManagerProvider, preferencesProvider);
  }

  public static void injectDataStoreManager(LoginByPhoneFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDatabase(LoginByPhoneFragment instance, JeenyDatabase database) {
    instance.database = database;
  }

  public static void injectDomainManager(LoginByPhoneFragment instance,
      DriverManager domainManager) {
    // The value lands in driverManager, not in a field named after the parameter.
    instance.driverManager = domainManager;
  }

  public static void injectTelephonyManager(LoginByPhoneFragment instance,
      TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectPreferences(LoginByPhoneFragment instance,
      TranslationHelper preferences) {
    instance.translationManager = preferences;
  }

  /**
   * The cast comes first, so any object that is not a LoginByPhoneFragment ends in
   * ClassCastException and no field is set.
   */
  public void injectInstance(Object instance) {
    injectMembers((LoginByPhoneFragment) instance);
  }

  /**
   * Each call reads every provider once, so calling it again replaces all six fields with whatever
   * the providers return at that time. A provider that throws stops the sequence and leaves the
   * fields after it untouched.
   */
  public void injectMembers(LoginByPhoneFragment instance) {
    LoginBaseMembersInjector.injectDeviceUtil(instance, appPreferencesProvider.get());
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectDomainManager(instance, domainManagerProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
