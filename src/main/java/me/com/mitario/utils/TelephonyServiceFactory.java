/*
 * Despite its name, this provider builds DeviceUtil objects from the Application, the
 * PreferenceStore and the platform TelephonyManager. Each get pulls one value from each provider,
 * in that order, and constructs a fresh DeviceUtil, so nothing is cached here. create wraps the
 * providers, and newInstance builds directly from objects the caller holds.
 */
package me.com.mitario.utils;

import android.app.Application;
import android.telephony.TelephonyManager;
import javax.inject.Provider;

public final class TelephonyServiceFactory implements Provider {

  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  public TelephonyServiceFactory(
      Provider<Application> applicationProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public DeviceUtil get() {
    return newInstance(applicationProvider.get(), preferenceStoreProvider.get(), telephonyManagerProvider.get());
  }

  public static TelephonyServiceFactory create(
      Provider<Application> applicationProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<TelephonyManager> telephonyManagerProvider) {
    return new TelephonyServiceFactory(applicationProvider, preferenceStoreProvider, telephonyManagerProvider);
  }

  public static DeviceUtil newInstance(
      Application application,
      PreferenceStore preferenceStore,
      TelephonyManager telephonyManager) {
    // The order must match DeviceUtil's constructor: application, then preference store, then
    // telephony manager.
    return new DeviceUtil(application, preferenceStore, telephonyManager);
  }
}
