package me.com.mitario.ui.profile;

import fg.a_2;

import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.DocumentRules;
import me.com.mitario.utils.PreferenceStore;

/**
 * Sets four package-visible fields on DocumentFragment. None of them can become private while this
 * class writes them.
 */
public final class DocumentFragmentMembersInjector implements a_2<DocumentFragment> {
  private final pi.a_2<DriverManager> domainManagerProvider;

  private final pi.a_2<PreferenceStore> sharedPrefsProvider;

  private final pi.a_2<DocumentRules> documentRulesProvider;

  private final pi.a_2<DeviceUtil> deviceUtilProvider;

  public DocumentFragmentMembersInjector(pi.a_2<DriverManager> domainManagerProvider,
      pi.a_2<PreferenceStore> sharedPrefsProvider, pi.a_2<DocumentRules> documentRulesProvider,
      pi.a_2<DeviceUtil> deviceUtilProvider) {
    this.domainManagerProvider = domainManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.documentRulesProvider = documentRulesProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  public static a_2<DocumentFragment> create(
      pi.a_2<DriverManager> domainManagerProvider, pi.a_2<PreferenceStore> sharedPrefsProvider,
      pi.a_2<DocumentRules> documentRulesProvider, pi.a_2<DeviceUtil> deviceUtilProvider) {
    return new DocumentFragmentMembersInjector(domainManagerProvider, sharedPrefsProvider, documentRulesProvider, deviceUtilProvider);
  }

  /**
   * Any instance that is not a DocumentFragment throws ClassCastException.
   */
  public void injectInstance(Object instance) {
    injectMembers((DocumentFragment) instance);
  }

  /**
   * Providers are read in order: driver, preferences, rules, device. If one fails, the fields
   * after it stay unset.
   */
  public void injectMembers(DocumentFragment instance) {
    injectDomainManager(instance, domainManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectDocumentRules(instance, documentRulesProvider.get());
    injectDeviceUtil(instance, deviceUtilProvider.get());
  }

  public static void injectDomainManager(DocumentFragment instance, DriverManager driverManager) {
    instance.driverManager = driverManager;
  }

  public static void injectSharedPrefs(DocumentFragment instance, PreferenceStore sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectDocumentRules(DocumentFragment instance, DocumentRules documentRules) {
    instance.documentRules = documentRules;
  }

  public static void injectDeviceUtil(DocumentFragment instance, DeviceUtil deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }
}
