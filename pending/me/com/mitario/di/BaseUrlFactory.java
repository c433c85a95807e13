/*
 * Supplies the base URL string: each call asks NetworkModule.INSTANCE afresh and null-checks the
 * result, and one shared factory instance comes from InstanceHolder.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseUrlFactory implements Provider<String> {

  public static BaseUrlFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideBaseUrl() {
    String result = NetworkModule.INSTANCE.provideBaseUrl();
    // Dagger's check throws NullPointerException on a null URL instead of returning it.
    return Preconditions.checkNotNull(result);
  }

  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static final class InstanceHolder {
    private static final BaseUrlFactory INSTANCE = new BaseUrlFactory();

    private InstanceHolder() {
    }

    public static BaseUrlFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
