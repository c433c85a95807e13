/*
 * Yields SharedPreferences by handing the Android Context from the stored Provider to
 * AppModule.INSTANCE.provideSharedPreferences; the Context is resolved again on each get().
 */
package me.com.mitario.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final Provider<Context> provider;

  public AppModule_ProvideSharedPreferencesFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return provide(provider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(Provider<Context> provider) {
    return new AppModule_ProvideSharedPreferencesFactory(provider);
  }

  public static SharedPreferences provide(Context context) {
    // A null SharedPreferences from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(context));
  }
}
