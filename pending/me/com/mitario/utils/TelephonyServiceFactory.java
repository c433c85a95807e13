package me.com.mitario.utils;

import android.app.Application;
import android.telephony.TelephonyManager;

/**
 * Produces DeviceUtil from the application, preference store and TelephonyManager, with a new
 * instance per get().
 */
public final class TelephonyServiceFactory implements pi.a_2 {

  private final pi.a_2<Application> applicationProvider;

  private final pi.a_2<PreferenceStore> preferenceStoreProvider;

  private final pi.a_2<TelephonyManager> telephonyManagerProvider;

  public TelephonyServiceFactory(
      pi.a_2<Application> applicationProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<TelephonyManager> telephonyManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public DeviceUtil get() {
    return newInstance(applicationProvider.get(), preferenceStoreProvider.get(), telephonyManagerProvider.get());
  }

  public static TelephonyServiceFactory create(
      pi.a_2<Application> applicationProvider,
      pi.a_2<PreferenceStore> preferenceStoreProvider,
      pi.a_2<TelephonyManager> telephonyManagerProvider) {
    return new TelephonyServiceFactory(applicationProvider, preferenceStoreProvider, telephonyManagerProvider);
  }

  /**
   * Argument order matches the DeviceUtil constructor: application, then preference store, then
   * telephony manager.
   */
  public static DeviceUtil newInstance(
      Application application,
      PreferenceStore preferenceStore,
      TelephonyManager telephonyManager) {
    return new DeviceUtil(application, preferenceStore, telephonyManager);
  }
}
