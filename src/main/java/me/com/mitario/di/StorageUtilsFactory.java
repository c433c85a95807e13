/*
 * Supplies a PreferenceStore that AppModule.providePreferenceStore builds from Android
 * SharedPreferences and a Gson instance. get() resolves both providers, and provideStorageUtils
 * forwards their values to the module.
 */
package me.com.mitario.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.utils.PreferenceStore;

public final class StorageUtilsFactory implements Provider<PreferenceStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public StorageUtilsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceStore get() {
    // SharedPreferences is requested before Gson, which matches the parameter order of the module
    // method.
    return provideStorageUtils(preferencesProvider.get(), gsonProvider.get());
  }

  public static StorageUtilsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new StorageUtilsFactory(preferencesProvider, gsonProvider);
  }

  public static PreferenceStore provideStorageUtils(SharedPreferences preferences, Gson gson) {
    // A null store from the module is reported as a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferenceStore(preferences, gson));
  }
}
