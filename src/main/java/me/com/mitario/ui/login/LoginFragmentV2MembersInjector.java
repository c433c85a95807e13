/*
 * Fills five fields of a LoginFragmentV2 from providers held since construction. injectMembers
 * pulls one value per provider in a fixed order and stores each through a static setter that
 * writes the field directly. Some setter names differ from the fields they fill, so the setter
 * bodies show which field gets what.
 */
package me.com.mitario.ui.login;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LoginFragmentV2MembersInjector implements MembersInjector<LoginFragmentV2> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<DriverManager> driverManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  private final Provider<DeviceUtil> deviceUtilsProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public LoginFragmentV2MembersInjector(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DriverManager> driverManagerProvider, Provider<PreferenceStore> sharedPrefsProvider,
      Provider<TranslationHelper> translationManagerProvider, Provider<DeviceUtil> deviceUtilsProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.driverManagerProvider = driverManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<LoginFragmentV2> create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DriverManager> driverManagerProvider, Provider<PreferenceStore> sharedPrefsProvider,
      Provider<TranslationHelper> translationManagerProvider, Provider<DeviceUtil> deviceUtilsProvider) {
    return new LoginFragmentV2MembersInjector(dataStoreManagerProvider, driverManagerProvider, sharedPrefsProvider, translationManagerProvider, deviceUtilsProvider);
  }

  public static void injectDataStoreManager(LoginFragmentV2 instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDeviceUtils(LoginFragmentV2 instance, DeviceUtil deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  /**
   * Fills the driverManager field.
   */
  public static void injectDomainManager(LoginFragmentV2 instance, DriverManager driverManager) {
    instance.driverManager = driverManager;
  }

  public static void injectSharedPrefs(LoginFragmentV2 instance, PreferenceStore sharedPrefs) {
    // The shared-preferences value lands in the field mSharedPrefs.
    instance.mSharedPrefs = sharedPrefs;
  }

  public static void injectTranslationManager(LoginFragmentV2 instance, TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }

  /**
   * Casting a non-LoginFragmentV2 throws ClassCastException before any field is written.
   */
  public void injectInstance(Object instance) {
    injectMembers((LoginFragmentV2) instance);
  }

  public void injectMembers(LoginFragmentV2 instance) {
    // Each provider is called once per injection in this order; an exception leaves the earlier
    // fields set and the later ones unset.
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectDomainManager(instance, driverManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }
}
