package me.com.mitario;

import android.telephony.TelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.DriverEventFlow;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;

/**
 * Fills the fields DriverApplication.onCreate reads; each provider is asked once per call.
 */
public final class DriverApplicationMembersInjector implements MembersInjector<DriverApplication> {
  private final Provider<DBManager> dbManagerProvider;

  private final Provider<DriverEventFlow> eventProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<PreferenceStore> sharedPrefProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  public DriverApplicationMembersInjector(Provider<DBManager> dbManagerProvider,
      Provider<DriverEventFlow> eventProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<PreferenceStore> sharedPrefProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.eventProvider = eventProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  public static MembersInjector<DriverApplication> create(Provider<DBManager> dbManagerProvider,
      Provider<DriverEventFlow> eventProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<TelephonyManager> telephonyManagerProvider,
      Provider<PreferenceStore> sharedPrefProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    return new DriverApplicationMembersInjector(dbManagerProvider, eventProvider,
        deviceUtilProvider, telephonyManagerProvider, sharedPrefProvider,
        translationManagerProvider);
  }

  @Override
  public void injectMembers(DriverApplication instance) {
    injectDbManager(instance, dbManagerProvider.get());
    injectEvent(instance, eventProvider.get());
    injectDeviceUtil(instance, deviceUtilProvider.get());
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
  }

  public static void injectDbManager(DriverApplication instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectEvent(DriverApplication instance, DriverEventFlow event) {
    instance.event = event;
  }

  public static void injectDeviceUtil(DriverApplication instance, DeviceUtil deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }

  public static void injectTelephonyManager(DriverApplication instance,
      TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectSharedPref(DriverApplication instance, PreferenceStore sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectTranslationManager(DriverApplication instance,
      TranslationHelper translationManager) {
    instance.translationManager = translationManager;
  }
}
