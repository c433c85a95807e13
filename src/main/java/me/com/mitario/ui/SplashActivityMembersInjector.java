/*
 * Fills SplashActivity's dependencies from seven providers stored at construction. injectMembers
 * defers to injectFields, which takes one value from each provider. DeviceUtil, PreferenceStore
 * and TranslationHelper go through BaseInjectionHelper, and the remaining four go through the
 * static inject* setters here, which also accept ready-made values.
 */
package me.com.mitario.ui;

import me.com.mitario.core.base.BaseInjectionHelper;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.di.HostOverrideInterceptor;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.LogoutUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<TranslationHelper> translationHelperProvider;

  private final Provider<LogoutUtil> logoutUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * A second PreferenceStore provider, used only for the sharedPref field. It is read by its own
   * get call, separate from preferenceStoreProvider.
   */
  private final Provider<PreferenceStore> sharedPrefProvider;

  /**
   * Supplies the HostOverrideInterceptor that injectHostSelectionInterceptor stores in hostSelectionInterceptor.
   */
  private final Provider<HostOverrideInterceptor> hostSelectionInterceptorProvider;

  /**
   * Only stores the providers; nothing is resolved until injectFields runs.
   */
  public SplashActivityMembersInjector(Provider<DeviceUtil> deviceUtilProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TranslationHelper> translationHelperProvider, Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<PreferenceStore> sharedPrefProvider,
      Provider<HostOverrideInterceptor> hostSelectionInterceptorProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.translationHelperProvider = translationHelperProvider;
    this.logoutUtilProvider = logoutUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  /**
   * Static route to the constructor with identical parameter order.
   */
  public static MembersInjector<SplashActivity> create(Provider<DeviceUtil> deviceUtilProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TranslationHelper> translationHelperProvider, Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<PreferenceStore> sharedPrefProvider,
      Provider<HostOverrideInterceptor> hostSelectionInterceptorProvider) {
    return new SplashActivityMembersInjector(deviceUtilProvider, preferenceStoreProvider, translationHelperProvider, logoutUtilProvider, dataStoreManagerProvider, sharedPrefProvider, hostSelectionInterceptorProvider);
  }

  /**
   * These setters assign SplashActivity fields directly, so those fields must be visible to this
   * package. Values are stored unchecked, null included.
   */
  public static void injectDataStoreManager(SplashActivity instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectHostSelectionInterceptor(SplashActivity instance,
      HostOverrideInterceptor hostSelectionInterceptor) {
    instance.hostSelectionInterceptor = hostSelectionInterceptor;
  }

  public static void injectLogoutUtil(SplashActivity instance, LogoutUtil logoutUtil) {
    instance.logoutUtil = logoutUtil;
  }

  /**
   * Fills sharedPref, which is distinct from the PreferenceStore injection done through
   * BaseInjectionHelper.
   */
  public static void injectSharedPref(SplashActivity instance, PreferenceStore sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public void injectMembers(SplashActivity instance) {
    injectFields((SplashActivity) instance);
  }

  /**
   * Runs in a fixed order with one get per provider: the three BaseInjectionHelper values, then
   * logoutUtil, dataStoreManager, sharedPref and hostSelectionInterceptor. If a provider throws,
   * the fields before it stay set and the rest stay unassigned.
   */
  public void injectFields(SplashActivity instance) {
    BaseInjectionHelper.injectDeviceUtil(instance, deviceUtilProvider.get());
    BaseInjectionHelper.injectPreferenceStore(instance, preferenceStoreProvider.get());
    BaseInjectionHelper.injectTranslationHelper(instance, translationHelperProvider.get());
    injectLogoutUtil(instance, logoutUtilProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectHostSelectionInterceptor(instance, hostSelectionInterceptorProvider.get());
  }
}
