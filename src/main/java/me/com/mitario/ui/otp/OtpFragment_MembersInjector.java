/*
 * Fills five dependency fields of an OtpFragment from providers held since construction.
 * injectMembers delegates to injectFields, which reads each provider once and hands the value to a
 * static setter that writes the matching field. Each setter can also be called alone. Unlike the
 * login injector, this one sets the DeviceUtil directly.
 */
package me.com.mitario.ui.otp;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.CountDownHelper;
import me.com.mitario.utils.DeviceUtil;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class OtpFragment_MembersInjector implements MembersInjector<OtpFragment> {
  /**
   * Supplies the DeviceUtil that ends up in deviceUtil.
   */
  private final Provider<DeviceUtil> appPreferencesProvider;

  private final Provider<JeenyDatabase> databaseProvider;

  private final Provider<DriverManager> domainManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Supplies a CountDownHelper, which is stored in countDown and is not a preferences object.
   */
  private final Provider<CountDownHelper> preferencesProvider;

  public OtpFragment_MembersInjector(Provider<DeviceUtil> appPreferencesProvider,
      Provider<JeenyDatabase> databaseProvider, Provider<DriverManager> domainManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CountDownHelper> preferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.databaseProvider = databaseProvider;
    this.domainManagerProvider = domainManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OtpFragment> create(
      Provider<DeviceUtil> appPreferencesProvider,
      Provider<JeenyDatabase> databaseProvider, Provider<DriverManager> domainManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CountDownHelper> preferencesProvider) {
    return new OtpFragment_MembersInjector(appPreferencesProvider, databaseProvider, domainManagerProvider, dataStoreManagerProvider, preferencesProvider);
  }

  public static void injectPreferences(OtpFragment instance, CountDownHelper preferences) {
    // The target field is countDown; the method name does not reflect it.
    instance.countDown = preferences;
  }

  public static void injectDataStoreManager(OtpFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDatabase(OtpFragment instance, JeenyDatabase database) {
    instance.database = database;
  }

  public static void injectAppPreferences(OtpFragment instance, DeviceUtil appPreferences) {
    instance.deviceUtil = appPreferences;
  }

  public static void injectDomainManager(OtpFragment instance,
      DriverManager domainManager) {
    instance.driverManager = domainManager;
  }

  @Override
  public void injectMembers(OtpFragment instance) {
    injectFields(instance);
  }

  public void injectFields(OtpFragment instance) {
    // The providers are read in this order, so if one throws, the fields already set keep their
    // new values and the rest are left unchanged.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectDomainManager(instance, domainManagerProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
