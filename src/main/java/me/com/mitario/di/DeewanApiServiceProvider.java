/*
 * Creates a DeewanApiService from a Retrofit instance by calling
 * NetworkModule.provideDeewanApiService; the Retrofit is resolved from its provider on every
 * get(), so the service is built on whatever Retrofit that provider yields.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiService;
import retrofit2.Retrofit;

public final class DeewanApiServiceProvider implements Provider<DeewanApiService> {

  private final Provider<Retrofit> retrofit;

  public DeewanApiServiceProvider(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  public static DeewanApiServiceProvider create(Provider<Retrofit> retrofit) {
    return new DeewanApiServiceProvider(retrofit);
  }

  public static DeewanApiService provideDeewanApiService(Retrofit retrofit) {
    // A null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeewanApiService(retrofit));
  }

  @Override
  public DeewanApiService get() {
    return provideDeewanApiService(retrofit.get());
  }
}
