/*
 * Creates a RatingApiService from a Retrofit instance through
 * NetworkModule.provideRatingApiService, following the same pattern as the two Deewan API
 * providers, and null-checks the result.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.data.datasource.remote.rateapiservice.RatingApiService;
import retrofit2.Retrofit;

public final class RatingApiServiceProvider implements Provider<RatingApiService> {

  private final Provider<Retrofit> retrofit;

  public RatingApiServiceProvider(Provider<Retrofit> retrofit) {
    this.retrofit = retrofit;
  }

  public static RatingApiServiceProvider create(Provider<Retrofit> retrofit) {
    return new RatingApiServiceProvider(retrofit);
  }

  public static RatingApiService provideRatingApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRatingApiService(retrofit));
  }

  @Override
  public RatingApiService get() {
    // The Retrofit provider is asked at call time, and the module runs again on each get().
    return provideRatingApiService(retrofit.get());
  }
}
