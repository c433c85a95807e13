/*
 * Fills the six dependency fields of an AwaitingVerificationFragment from javax.inject providers.
 * The constructor or create stores one provider per field. injectMembers then asks each provider
 * for a value in a fixed order and writes it through the matching static setter. The setters are
 * public and static, so a single field can be set without building this object.
 */
package me.com.mitario.ui.login;

import me.com.mitario.core.fcm.FcmPushHandler;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AwaitingVerificationFragmentMembersInjector implements MembersInjector<AwaitingVerificationFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches from them again;
   * whether that yields a new or a shared object depends on how each provider is bound.
   */
  private final Provider<ParserUtil> parserUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  private final Provider<FcmPushHandler> fcmPushHandlerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  private final Provider<DeviceUtil> deviceUtilsProvider;

  public AwaitingVerificationFragmentMembersInjector(
      Provider<ParserUtil> parserUtilProvider, Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<TranslationHelper> translationManagerProvider,
      Provider<FcmPushHandler> fcmPushHandlerProvider, Provider<PreferenceStore> sharedPrefsProvider,
      Provider<DeviceUtil> deviceUtilsProvider) {
    this.parserUtilProvider = parserUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.fcmPushHandlerProvider = fcmPushHandlerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor; all six types
   * differ, so a swapped argument fails to compile.
   */
  public static MembersInjector<AwaitingVerificationFragment> create(
      Provider<ParserUtil> parserUtilProvider, Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<TranslationHelper> translationManagerProvider,
      Provider<FcmPushHandler> fcmPushHandlerProvider, Provider<PreferenceStore> sharedPrefsProvider,
      Provider<DeviceUtil> deviceUtilsProvider) {
    return new AwaitingVerificationFragmentMembersInjector(parserUtilProvider, dataStoreManagerProvider, translationManagerProvider, fcmPushHandlerProvider, sharedPrefsProvider, deviceUtilsProvider);
  }

  /**
   * Each injectX method writes straight into a fragment field, so those fields cannot be private;
   * there is no null check, and a null value is stored as given.
   */
  public static void injectDataStoreManager(AwaitingVerificationFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDeviceUtils(AwaitingVerificationFragment instance, DeviceUtil deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  public static void injectFcmPushHandler(AwaitingVerificationFragment instance,
      FcmPushHandler fcmPushHandler) {
    instance.fcmPushHandler = fcmPushHandler;
  }

  public static void injectParserUtil(AwaitingVerificationFragment instance, ParserUtil parserUtil) {
    instance.parserUtil = parserUtil;
  }

  public static void injectSharedPrefs(AwaitingVerificationFragment instance, PreferenceStore sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectTranslationManager(AwaitingVerificationFragment instance,
      TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }

  /**
   * Untyped entry point: anything that is not an AwaitingVerificationFragment makes the cast throw
   * ClassCastException before any provider is called.
   */
  public void injectInstance(Object instance) {
    injectMembers((AwaitingVerificationFragment) instance);
  }

  public void injectMembers(AwaitingVerificationFragment instance) {
    // Each provider is called once per injection in this order; if one get() throws, the fields
    // before it are already written and those after it stay unset.
    injectParserUtil(instance, parserUtilProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
    injectFcmPushHandler(instance, fcmPushHandlerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }
}
