/*
 * Fills four BlockUserFragment fields from providers stored at construction. injectMembers defers
 * to injectFields, which takes one value from each provider and writes it through the static
 * setters here. Those setters can also be called with values already in hand.
 */
package me.com.mitario.ui.blockeduser;


import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.local.datastore.DataStoreManager;
import me.com.mitario.utils.LogoutUtil;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class BlockUserFragmentMembersInjector implements MembersInjector<BlockUserFragment> {
  private final Provider<LogoutUtil> logoutUtilProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<TranslationHelper> translationHelperProvider;

  /**
   * Only stores the providers; nothing is resolved until injectFields runs.
   */
  public BlockUserFragmentMembersInjector(Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DBManager> dbManagerProvider, Provider<TranslationHelper> translationHelperProvider) {
    this.logoutUtilProvider = logoutUtilProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.translationHelperProvider = translationHelperProvider;
  }

  public static MembersInjector<BlockUserFragment> create(Provider<LogoutUtil> logoutUtilProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<DBManager> dbManagerProvider, Provider<TranslationHelper> translationHelperProvider) {
    return new BlockUserFragmentMembersInjector(logoutUtilProvider, dataStoreManagerProvider, dbManagerProvider, translationHelperProvider);
  }

  /**
   * The setters assign fields directly, so those fields must be visible to this package. Any
   * value, null included, is stored as given.
   */
  public static void injectDataStoreManager(BlockUserFragment instance,
      DataStoreManager dataStoreManager) {
    instance.dataStoreManager = dataStoreManager;
  }

  public static void injectDBManager(BlockUserFragment instance, DBManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectLogoutUtil(BlockUserFragment instance, LogoutUtil logoutUtil) {
    instance.logoutUtil = logoutUtil;
  }

  public static void injectTranslationHelper(BlockUserFragment instance,
      TranslationHelper translationHelper) {
    // Writes the TranslationHelper into the fragment's translationManager field.
    instance.translationManager = translationHelper;
  }

  public void injectMembers(BlockUserFragment instance) {
    injectFields(instance);
  }

  /**
   * Fixed order with one get per provider: logoutUtil, dataStoreManager, dbManager, then
   * translationManager. If a provider throws, earlier fields stay set and later ones stay
   * unassigned.
   */
  public void injectFields(BlockUserFragment instance) {
    injectLogoutUtil(instance, logoutUtilProvider.get());
    injectDataStoreManager(instance, dataStoreManagerProvider.get());
    injectDBManager(instance, dbManagerProvider.get());
    injectTranslationHelper(instance, translationHelperProvider.get());
  }
}
