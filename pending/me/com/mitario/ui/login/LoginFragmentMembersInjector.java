package me.com.mitario.ui.login;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;

/**
 * Fills LoginFragment's fields. deviceUtil belongs to LoginBase, so it is set through
 * LoginBaseMembersInjector.
 */
public final class LoginFragmentMembersInjector implements fg.a_2<LoginFragment> {
  private final pi.a_2<DeviceUtil> deviceUtilProvider;

  private final pi.a_2<JeenyDatabase> databaseProvider;

  private final pi.a_2<DriverManager> driverManagerProvider;

  private final pi.a_2<DataStoreManager> dataStoreManagerProvider;

  private final pi.a_2<PreferenceStore> sharedPrefsProvider;

  private final pi.a_2<TranslationHelper> translationManagerProvider;

  public LoginFragmentMembersInjector(pi.a_2<DeviceUtil> deviceUtilProvider,
      pi.a_2<JeenyDatabase> databaseProvider, pi.a_2<DriverManager> driverManagerProvider,
      pi.a_2<DataStoreManager> dataStoreManagerProvider, pi.a_2<PreferenceStore> sharedPrefsProvider,
      pi.a_2<TranslationHelper> translationManagerProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
    this.databaseProvider = databaseProvider;
    this.driverManagerProvider = driverManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  /**
   * Only stores the providers. Resolution happens in injectMembers.
   */
  public static fg.a_2<LoginFragment> create(pi.a_2<DeviceUtil> deviceUtilProvider,
      pi.a_2<JeenyDatabase> databaseProvider, pi.a_2<DriverManager> driverManagerProvider,
      pi.a_2<DataStoreManager> dataStoreManagerProvider, pi.a_2<PreferenceStore> sharedPrefsProvider,
      pi.a_2<TranslationHelper> translationManagerProvider) {
    return new LoginFragmentMembersInjector(deviceUtilProvider, databaseProvider, driverManagerProvider, dataStoreManagerProvider, sharedPrefsProvider, translationManagerProvider);
  }

  public static void injectDataStoreManager(LoginFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDatabase(LoginFragment instance, JeenyDatabase database) {
    instance.database = database;
  }

  /**
   * Assigns the driverManager field.
   */
  public static void injectDomainManager(LoginFragment instance, DriverManager driverManager) {
    instance.driverManager = driverManager;
  }

  public static void injectSharedPrefs(LoginFragment instance, PreferenceStore sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectTranslationManager(LoginFragment instance, TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }

  /**
   * ClassCastException for anything that is not a LoginFragment.
   */
  public void injectInstance(Object instance) {
    injectMembers((LoginFragment) instance);
  }

  /**
   * Each provider is queried once per call. The inherited LoginBase field is set first, together
   * with this class's own fields, in one pass.
   */
  public void injectMembers(LoginFragment instance) {
    LoginBaseMembersInjector.injectDeviceUtil(instance, deviceUtilProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectDomainManager(instance, driverManagerProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
  }
}
