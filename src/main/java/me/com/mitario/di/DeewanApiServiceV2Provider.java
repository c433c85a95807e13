/*
 * Creates a DeewanApiServiceV2 the same way DeewanApiServiceProvider creates DeewanApiService,
 * from a Retrofit handed to NetworkModule.provideDeewanApiServiceV2, so both can be wired to one
 * Retrofit provider.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.remote.deewan.DeewanApiServiceV2;
import retrofit2.Retrofit;

public final class DeewanApiServiceV2Provider implements Provider<DeewanApiServiceV2> {

  private final Provider<Retrofit> retrofit;

  public DeewanApiServiceV2Provider(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  public static DeewanApiServiceV2Provider create(Provider<Retrofit> retrofit) {
    return new DeewanApiServiceV2Provider(retrofit);
  }

  public static DeewanApiServiceV2 provideDeewanApiServiceV2(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeewanApiServiceV2(retrofit));
  }

  @Override
  public DeewanApiServiceV2 get() {
    // The Retrofit is fetched at call time and the module is invoked on every call; nothing is
    // stored.
    return provideDeewanApiServiceV2(retrofit.get());
  }
}
