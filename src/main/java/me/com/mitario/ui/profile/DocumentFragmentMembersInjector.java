/*
 * Fills four fields of a DocumentFragment (driverManager, sharedPrefs, documentRules and
 * deviceUtil) from four providers held since construction. Each injectMembers call takes one get()
 * from every provider and hands the value to a static setter. Those static setters can also be
 * called on their own to set a single field. create is the static factory; injectInstance casts an
 * untyped object, throwing ClassCastException for other types.
 */
package me.com.mitario.ui.profile;


import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.DeviceUtil;
import me.com.mitario.utils.DocumentRules;
import me.com.mitario.utils.PreferenceStore;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DocumentFragmentMembersInjector implements MembersInjector<DocumentFragment> {
  private final Provider<DriverManager> domainManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  private final Provider<DocumentRules> documentRulesProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  public DocumentFragmentMembersInjector(Provider<DriverManager> domainManagerProvider,
      Provider<PreferenceStore> sharedPrefsProvider, Provider<DocumentRules> documentRulesProvider,
      Provider<DeviceUtil> deviceUtilProvider) {
    this.domainManagerProvider = domainManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.documentRulesProvider = documentRulesProvider;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  public static MembersInjector<DocumentFragment> create(
      Provider<DriverManager> domainManagerProvider, Provider<PreferenceStore> sharedPrefsProvider,
      Provider<DocumentRules> documentRulesProvider, Provider<DeviceUtil> deviceUtilProvider) {
    return new DocumentFragmentMembersInjector(domainManagerProvider, sharedPrefsProvider, documentRulesProvider, deviceUtilProvider);
  }

  public void injectInstance(Object instance) {
    injectMembers((DocumentFragment) instance);
  }

  public void injectMembers(DocumentFragment instance) {
    // Providers are read in this order. If a later get() throws, the fields set before it stay set
    // and the rest keep their old values.
    injectDomainManager(instance, domainManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectDocumentRules(instance, documentRulesProvider.get());
    injectDeviceUtil(instance, deviceUtilProvider.get());
  }

  public static void injectDomainManager(DocumentFragment instance, DriverManager driverManager) {
    // Although named injectDomainManager, this sets driverManager; like the other setters here it
    // writes the field directly and stores null if given null.
    instance.driverManager = driverManager;
  }

  public static void injectSharedPrefs(DocumentFragment instance, PreferenceStore sharedPrefs) {
    // Writes sharedPrefs directly; the field must remain visible to this package.
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectDocumentRules(DocumentFragment instance, DocumentRules documentRules) {
    // Direct write of documentRules, with no check on the argument.
    instance.documentRules = documentRules;
  }

  public static void injectDeviceUtil(DocumentFragment instance, DeviceUtil deviceUtil) {
    // Direct write of deviceUtil, with no check on the argument.
    instance.deviceUtil = deviceUtil;
  }
}
