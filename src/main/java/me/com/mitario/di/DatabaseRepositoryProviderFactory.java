/*
 * Builds the DocumentService type that VehicleProviderFactory consumes, combining six
 * collaborators: the main ApiService, a DocumentApiService, a HeaderProvider, a PreferenceStore, a
 * DBManager and a DriverManager. The collaborators are held as providers and resolved together
 * inside get(), then passed in the same order to DependencyProvider.provideProfileRepository.
 * Because nothing is cached, each get() resolves all six providers again and asks the module
 * again.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.core.provider.HeaderProvider;
import me.com.mitario.data.datasource.local.DBManager;
import me.com.mitario.data.datasource.remote.documentservice.DocumentApiService;
import me.com.mitario.data.datasource.remote.service.ApiService;
import me.com.mitario.domain.manager.DriverManager;
import me.com.mitario.utils.PreferenceStore;
import ol.DocumentService;

public final class DatabaseRepositoryProviderFactory implements Provider<DocumentService> {

  /**
   * Each field keeps a provider rather than a value, so constructing this factory never builds the
   * underlying objects.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DocumentApiService> documentServiceProvider;

  private final Provider<HeaderProvider> coreProvider;

  private final Provider<PreferenceStore> utilsProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<DriverManager> domainManagerProvider;

  public DatabaseRepositoryProviderFactory(Provider<ApiService> apiServiceProvider,
      Provider<DocumentApiService> documentServiceProvider, Provider<HeaderProvider> coreProvider,
      Provider<PreferenceStore> utilsProvider, Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> domainManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.documentServiceProvider = documentServiceProvider;
    this.coreProvider = coreProvider;
    this.utilsProvider = utilsProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.domainManagerProvider = domainManagerProvider;
  }

  public static DatabaseRepositoryProviderFactory create(Provider<ApiService> apiServiceProvider,
      Provider<DocumentApiService> documentServiceProvider, Provider<HeaderProvider> coreProvider,
      Provider<PreferenceStore> utilsProvider, Provider<DBManager> dbManagerProvider,
      Provider<DriverManager> domainManagerProvider) {
    return new DatabaseRepositoryProviderFactory(apiServiceProvider, documentServiceProvider, coreProvider, utilsProvider, dbManagerProvider, domainManagerProvider);
  }

  public static DocumentService provideDocumentRepositoryValue(ApiService apiService,
      DocumentApiService documentService, HeaderProvider core, PreferenceStore utils,
      DBManager dbManager, DriverManager domainManager) {
    // The DocumentService comes from DependencyProvider.provideProfileRepository; a null result is
    // turned into NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(DependencyProvider.INSTANCE.provideProfileRepository(apiService, documentService, core, utils, dbManager, domainManager));
  }

  @Override
  public DocumentService get() {
    // Providers are queried left to right in parameter order, so a provider that throws stops the
    // later ones from being asked and the module is not called.
    return provideDocumentRepositoryValue(apiServiceProvider.get(), documentServiceProvider.get(), coreProvider.get(), utilsProvider.get(), dbManagerProvider.get(), domainManagerProvider.get());
  }
}
