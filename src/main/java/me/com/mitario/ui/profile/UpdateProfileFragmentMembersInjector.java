/*
 * Fills six fields of an UpdateProfileFragment from six providers held since construction:
 * dbManager, mSharedPrefs, driverManager, translationManager, parserUtil and dataStoreManager.
 * Each injectMembers call takes one get() from every provider, in field order, and passes each
 * value to a static setter. Those static setters can also set a single field without the
 * providers. create is the static factory with the same parameters as the constructor;
 * injectInstance casts an untyped object, throwing ClassCastException for other types.
 */
package me.com.mitario.ui.profile;


import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.PreferenceStore;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class UpdateProfileFragmentMembersInjector implements MembersInjector<UpdateProfileFragment> {
  private final Provider<DBManager> dbManagerProvider;

  private final Provider<PreferenceStore> sharedPrefsProvider;

  private final Provider<DriverManager> domainManagerProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  private final Provider<ParserUtil> parserUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public UpdateProfileFragmentMembersInjector(Provider<DBManager> dbManagerProvider,
      Provider<PreferenceStore> sharedPrefsProvider, Provider<DriverManager> domainManagerProvider,
      Provider<TranslationHelper> translationManagerProvider, Provider<ParserUtil> parserUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.domainManagerProvider = domainManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.parserUtilProvider = parserUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  public static MembersInjector<UpdateProfileFragment> create(Provider<DBManager> dbManagerProvider,
      Provider<PreferenceStore> sharedPrefsProvider, Provider<DriverManager> domainManagerProvider,
      Provider<TranslationHelper> translationManagerProvider, Provider<ParserUtil> parserUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new UpdateProfileFragmentMembersInjector(dbManagerProvider, sharedPrefsProvider, domainManagerProvider, translationManagerProvider, parserUtilProvider, dataStoreManagerProvider);
  }

  public void injectInstance(Object instance) {
    injectMembers((UpdateProfileFragment) instance);
  }

  public void injectMembers(UpdateProfileFragment instance) {
    // Runs in field order. If a provider throws partway, for example at parserUtil, the first four
    // fields are already set and dataStoreManager keeps its old value.
    injectDbManager(instance, dbManagerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectDomainManager(instance, domainManagerProvider.get());
    injectTranslationManager(instance, translationManagerProvider.get());
    injectParserUtil(instance, parserUtilProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
  }

  public static void injectDbManager(UpdateProfileFragment instance, DBManager dbManager) {
    // Like every setter here, this writes the field directly, so the field must stay visible to
    // this package; null is stored as given.
    instance.dbManager = dbManager;
  }

  public static void injectSharedPrefs(UpdateProfileFragment instance, PreferenceStore mSharedPrefs) {
    // Named injectSharedPrefs, but the field it writes is mSharedPrefs.
    instance.mSharedPrefs = mSharedPrefs;
  }

  public static void injectDomainManager(UpdateProfileFragment instance, DriverManager driverManager) {
    // Named injectDomainManager, but the field it writes is driverManager.
    instance.driverManager = driverManager;
  }

  public static void injectTranslationManager(UpdateProfileFragment instance,
      TranslationHelper translationManager) {
    // Direct write of translationManager, with no check on the argument.
    instance.translationManager = translationManager;
  }

  public static void injectParserUtil(UpdateProfileFragment instance, ParserUtil parserUtil) {
    // Direct write of parserUtil, with no check on the argument.
    instance.parserUtil = parserUtil;
  }

  public static void injectDataStoreManager(UpdateProfileFragment instance,
      DataStoreManager dataStoreManager) {
    // Direct write of dataStoreManager, with no check on the argument.
    instance.dataStoreManager = dataStoreManager;
  }
}
