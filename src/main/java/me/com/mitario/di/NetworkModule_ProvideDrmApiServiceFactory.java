/*
 * Supplies a DrmApiService by resolving a Retrofit instance from the stored Provider on each get()
 * and passing it to NetworkModule.INSTANCE.provideDrmApiService.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.remote.drmService.DrmApiService;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideDrmApiServiceFactory implements Provider<DrmApiService> {
  private final Provider<Retrofit> provider;

  public NetworkModule_ProvideDrmApiServiceFactory(Provider<Retrofit> provider) {
    this.provider = provider;
  }

  @Override
  public DrmApiService get() {
    return provide(provider.get());
  }

  public static NetworkModule_ProvideDrmApiServiceFactory create(Provider<Retrofit> provider) {
    // No Retrofit instance is requested until get() resolves the Provider.
    return new NetworkModule_ProvideDrmApiServiceFactory(provider);
  }

  public static DrmApiService provide(Retrofit retrofit) {
    // A null service from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDrmApiService(retrofit));
  }
}
