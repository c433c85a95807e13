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

/**
 * Fills SplashActivity's injected fields. Providers are identified by type parameter, not name;
 * get runs at injection time.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DeviceUtil> appUtilsProvider;

  private final Provider<PreferenceStore> networkUtilsProvider;

  private final Provider<TranslationHelper> prefsUtilsProvider;

  private final Provider<LogoutUtil> logoutUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * A second PreferenceStore provider. The first fills the base-class field through
   * BaseInjectionHelper, this one fills SplashActivity.preferenceStore; whether both get calls
   * return one instance depends on the providers.
   */
  private final Provider<PreferenceStore> networkUtilsProvider2;

  /**
   * Supplies the HostOverrideInterceptor that injectComponent stores in hostOverrideInterceptor.
   */
  private final Provider<HostOverrideInterceptor> componentProvider;

  /**
   * Both PreferenceStore providers share one type, so swapping them still compiles. Keep the
   * base-class provider second and the subclass provider sixth.
   */
  public SplashActivityMembersInjector(Provider<DeviceUtil> appUtilsProvider,
      Provider<PreferenceStore> networkUtilsProvider,
      Provider<TranslationHelper> prefsUtilsProvider, Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<PreferenceStore> networkUtilsProvider2,
      Provider<HostOverrideInterceptor> componentProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.logoutUtilProvider = logoutUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.networkUtilsProvider2 = networkUtilsProvider2;
    this.componentProvider = componentProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DeviceUtil> appUtilsProvider,
      Provider<PreferenceStore> networkUtilsProvider,
      Provider<TranslationHelper> prefsUtilsProvider, Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<PreferenceStore> networkUtilsProvider2,
      Provider<HostOverrideInterceptor> componentProvider) {
    return new SplashActivityMembersInjector(appUtilsProvider, networkUtilsProvider, prefsUtilsProvider, logoutUtilProvider, dataStoreManagerProvider, networkUtilsProvider2, componentProvider);
  }

  public static void injectDataStoreManager(SplashActivity instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectComponent(SplashActivity instance,
      HostOverrideInterceptor hostSelectionInterceptor) {
    instance.hostSelectionInterceptor = hostSelectionInterceptor;
  }

  public static void injectLogoutUtil(SplashActivity instance, LogoutUtil logoutUtil) {
    instance.logoutUtil = logoutUtil;
  }

  public static void injectNetworkUtils(SplashActivity instance, PreferenceStore sharedPref) {
    instance.sharedPref = sharedPref;
  }

  /**
   * Untyped entry point; anything other than a SplashActivity throws ClassCastException here.
   */
  public void injectMembers(SplashActivity instance) {
    injectFields((SplashActivity) instance);
  }

  /**
   * Base-class fields first, then SplashActivity's own; each provider is asked exactly once per
   * call.
   */
  public void injectFields(SplashActivity instance) {
    BaseInjectionHelper.injectDeviceUtil(instance, appUtilsProvider.get());
    BaseInjectionHelper.injectPreferenceStore(instance, networkUtilsProvider.get());
    BaseInjectionHelper.injectTranslationHelper(instance, prefsUtilsProvider.get());
    injectLogoutUtil(instance, logoutUtilProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider2.get());
    injectComponent(instance, componentProvider.get());
  }
}
