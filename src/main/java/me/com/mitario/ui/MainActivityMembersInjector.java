/*
 * Fills MainActivity's dependencies from ten providers kept since construction. injectMembers
 * hands off to injectFields, which takes one value from each provider. Three of those values go
 * through BaseInjectionHelper and the other seven through the static inject* setters here. Those
 * setters can also be called directly with values already in hand, and create is just a static
 * route to the constructor.
 */
package me.com.mitario.ui;

import me.com.mitario.core.base.BaseInjectionHelper;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.domain.manager.MessageManager;
import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.manager.RideAcceptRejectManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.LogoutUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the DeviceUtil for BaseInjectionHelper.injectDeviceUtil.
   */
  private final Provider<DeviceUtil> appUtilsProvider;

  /**
   * Supplies the PreferenceStore for BaseInjectionHelper.injectPreferenceStore.
   */
  private final Provider<PreferenceStore> networkUtilsProvider;

  /**
   * Supplies the TranslationHelper for BaseInjectionHelper.injectTranslationHelper.
   */
  private final Provider<TranslationHelper> prefsUtilsProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<LogoutUtil> logoutUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * Supplies the DriverManager that injectDomainManager writes to driverManager.
   */
  private final Provider<DriverManager> domainManagerProvider;

  private final Provider<PositionManager> positionManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until
   * injectFields runs for an activity.
   */
  public MainActivityMembersInjector(Provider<DeviceUtil> appUtilsProvider,
      Provider<PreferenceStore> networkUtilsProvider,
      Provider<TranslationHelper> prefsUtilsProvider,
      Provider<MessageManager> messageManagerProvider, Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<DBManager> dbManagerProvider, Provider<DriverManager> domainManagerProvider,
      Provider<PositionManager> positionManagerProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.prefsUtilsProvider = prefsUtilsProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.logoutUtilProvider = logoutUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.rideAcceptRejectManagerProvider = rideAcceptRejectManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.domainManagerProvider = domainManagerProvider;
    this.positionManagerProvider = positionManagerProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order, returning the instance
   * typed as a MembersInjector.
   */
  public static MembersInjector<MainActivity> create(Provider<DeviceUtil> appUtilsProvider,
      Provider<PreferenceStore> networkUtilsProvider,
      Provider<TranslationHelper> prefsUtilsProvider,
      Provider<MessageManager> messageManagerProvider, Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<RideAcceptRejectManager> rideAcceptRejectManagerProvider,
      Provider<DBManager> dbManagerProvider, Provider<DriverManager> domainManagerProvider,
      Provider<PositionManager> positionManagerProvider) {
    return new MainActivityMembersInjector(appUtilsProvider, networkUtilsProvider, prefsUtilsProvider, messageManagerProvider, logoutUtilProvider, dataStoreManagerProvider, rideAcceptRejectManagerProvider, dbManagerProvider, domainManagerProvider, positionManagerProvider);
  }

  /**
   * Each static setter writes straight to a MainActivity field, so those fields cannot be private.
   * The value is stored unchecked, null included.
   */
  public static void injectDataStoreManager(MainActivity instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDBManager(MainActivity instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  /**
   * Targets the driverManager field, whatever the method and parameter are called.
   */
  public static void injectDomainManager(MainActivity instance, DriverManager domainManager) {
    instance.driverManager = domainManager;
  }

  public static void injectLogoutUtil(MainActivity instance, LogoutUtil logoutUtil) {
    instance.logoutUtil = logoutUtil;
  }

  public static void injectMessageManager(MainActivity instance, MessageManager messageManager) {
    instance.messageManager = messageManager;
  }

  public static void injectPositionManager(MainActivity instance, PositionManager positionManager) {
    instance.positionManager = positionManager;
  }

  public static void injectRideAcceptRejectManager(MainActivity instance,
      RideAcceptRejectManager rideAcceptRejectManager) {
    instance.rideAcceptRejectManager = rideAcceptRejectManager;
  }

  /**
   * MembersInjector entry point; all the work happens in injectFields.
   */
  public void injectMembers(MainActivity instance) {
    injectFields((MainActivity) instance);
  }

  /**
   * The order is fixed: the BaseInjectionHelper values first, then the activity's own fields. Each
   * provider's get is called exactly once per call. If one throws, the fields assigned before it
   * keep their values and the later ones stay unset.
   */
  public void injectFields(MainActivity instance) {
    BaseInjectionHelper.injectDeviceUtil(instance, appUtilsProvider.get());
    BaseInjectionHelper.injectPreferenceStore(instance, networkUtilsProvider.get());
    BaseInjectionHelper.injectTranslationHelper(instance, prefsUtilsProvider.get());
    injectMessageManager(instance, messageManagerProvider.get());
    injectLogoutUtil(instance, logoutUtilProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectRideAcceptRejectManager(instance, rideAcceptRejectManagerProvider.get());
    injectDBManager(instance, dbManagerProvider.get());
    injectDomainManager(instance, domainManagerProvider.get());
    injectPositionManager(instance, positionManagerProvider.get());
  }
}
