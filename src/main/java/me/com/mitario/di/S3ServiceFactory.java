/*
 * Supplies an S3Service from NetworkModule.INSTANCE.provideS3Service, given a Retrofit taken from
 * the stored provider on every get(). Which Retrofit feeds it is decided by whatever binding
 * supplies retrofitProvider, not by this factory. A null service throws NullPointerException.
 */
package me.com.mitario.di;

import me.com.mitario.data.datasource.remote.s3service.S3Service;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class S3ServiceFactory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public S3ServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static S3ServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new S3ServiceFactory(retrofitProvider);
  }

  public static S3Service provideS3Service(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideS3Service(retrofit));
  }

  @Override
  public S3Service get() {
    return provideS3Service(retrofitProvider.get());
  }
}
