/*
 * Fills a LoginFragment's fields from six providers: the DeviceUtil inherited from LoginBase and
 * five fields of its own. injectMembers pulls one value from each provider per call. It sets the
 * inherited field first through LoginBaseMembersInjector, then the fragment's own fields through
 * the static setters here. create and the constructor take the providers in the same order.
 */
package me.com.mitario.ui.login;

import me.com.mitario.data.datasource.local.JeenyDatabase;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<JeenyDatabase> databaseProvider;

  private final Provider<DriverManager> driverManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  public LoginFragmentMembersInjector(Provider<DeviceUtil> deviceUtilProvider,
      Provider<JeenyDatabase> databaseProvider, Provider<DriverManager> driverManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<PreferenceStore> sharedPrefsProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
    this.databaseProvider = databaseProvider;
    this.driverManagerProvider = driverManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<DeviceUtil> deviceUtilProvider,
      Provider<JeenyDatabase> databaseProvider, Provider<DriverManager> driverManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<PreferenceStore> sharedPrefsProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    return new LoginFragmentMembersInjector(deviceUtilProvider, databaseProvider, driverManagerProvider, dataStoreManagerProvider, sharedPrefsProvider, translationManagerProvider);
  }

  /**
   * Each setter stores its argument, null included, directly in a package-visible fragment field.
   */
  public static void injectDataStoreManager(LoginFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDatabase(LoginFragment instance, JeenyDatabase database) {
    instance.database = database;
  }

  /**
   * Writes the driverManager field, as the body shows, whatever the method name says.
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
   * A non-LoginFragment makes the cast throw ClassCastException before any provider runs.
   */
  public void injectInstance(Object instance) {
    injectMembers((LoginFragment) instance);
  }

  public void injectMembers(LoginFragment instance) {
    // Uses LoginBase's own setter, so only one method writes deviceUtil; this compiles only
    // because LoginFragment is a LoginBase subtype.
    LoginBaseMembersInjector.injectDeviceUtil(instance, deviceUtilProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectDomainManager(instance, driverManagerProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    // If a provider throws partway through, the fields already set stay set and the rest stay
    // unset.
    injectTranslationManager(instance, translationManagerProvider.get());
  }
}
