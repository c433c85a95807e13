/*
 * Produces an ApiService from a Retrofit: get() asks the provider for a Retrofit instance, lets
 * NetworkModule.INSTANCE create the service from it and throws if the module returns null.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.remote.service.ApiService;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Provider<ApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  /**
   * Callable directly with an existing Retrofit, without building a factory.
   */
  public static ApiService provideApiService(Retrofit retrofit) {
    ApiService result = NetworkModule.INSTANCE.provideApiService(retrofit);
    return Preconditions.checkNotNull(result);
  }

  @Override
  public ApiService get() {
    return provideApiService(retrofitProvider.get());
  }
}
