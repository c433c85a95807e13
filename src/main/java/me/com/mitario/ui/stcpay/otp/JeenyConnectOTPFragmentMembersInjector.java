/*
 * Dagger members injector for JeenyConnectOTPFragment. It keeps one provider per dependency, and
 * injectMembers pulls a value from each and writes it into the matching fragment field through a
 * static setter. The static setters can also be called alone to set a single field.
 */
package me.com.mitario.ui.stcpay.otp;

import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import me.com.mitario.utils.DeviceUtil;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class JeenyConnectOTPFragmentMembersInjector implements MembersInjector<JeenyConnectOTPFragment> {
  private final Provider<ParserUtil> parserUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<TranslationHelper> translationHelperProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public JeenyConnectOTPFragmentMembersInjector(Provider<ParserUtil> parserUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<TranslationHelper> translationHelperProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    // Parameter order is parser, data store, translation, device, preferences; create forwards its
    // arguments in this same order.
    this.parserUtilProvider = parserUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.translationHelperProvider = translationHelperProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static MembersInjector<JeenyConnectOTPFragment> create(Provider<ParserUtil> parserUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<TranslationHelper> translationHelperProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    return new JeenyConnectOTPFragmentMembersInjector(parserUtilProvider, dataStoreManagerProvider, translationHelperProvider, deviceUtilProvider, preferenceStoreProvider);
  }

  public void injectInstance(Object instance) {
    // Throws ClassCastException for any object that is not a JeenyConnectOTPFragment.
    injectMembers((JeenyConnectOTPFragment) instance);
  }

  public void injectMembers(JeenyConnectOTPFragment instance) {
    // Fields are filled in this fixed order with one get per provider per injection. A provider
    // that builds new objects therefore gives each fragment its own.
    injectParserUtil(instance, parserUtilProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectTranslationManager(instance, translationHelperProvider.get());
    injectDeviceUtils(instance, deviceUtilProvider.get());
    injectSharedPrefs(instance, preferenceStoreProvider.get());
  }

  public static void injectDataStoreManager(JeenyConnectOTPFragment instance,
      DataStoreManager dataStoreManager) {
    // These setters write fields directly, so every target field must stay non-private and
    // reachable from this package.
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDeviceUtils(JeenyConnectOTPFragment instance, DeviceUtil deviceUtils) {
    // The DeviceUtil is stored in the field named deviceUtils.
    instance.deviceUtils = deviceUtils;
  }

  public static void injectSharedPrefs(JeenyConnectOTPFragment instance, PreferenceStore sharedPrefs) {
    // The PreferenceStore is stored in the field named sharedPrefs.
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectParserUtil(JeenyConnectOTPFragment instance, ParserUtil parserUtil) {
    instance.parserUtil = parserUtil;
  }

  public static void injectTranslationManager(JeenyConnectOTPFragment instance,
      TranslationHelper translationManager) {
    // The TranslationHelper is stored in the field named translationManager.
    instance.translationManager = translationManager;
  }
}
