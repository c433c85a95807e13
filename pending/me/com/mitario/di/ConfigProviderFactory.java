/*
 * Supplies a ConfigProvider from AppModule.INSTANCE and needs no inputs, so a single factory
 * object shared through InstanceHolder serves every caller.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import config.ConfigProvider;
import javax.inject.Provider;

public final class ConfigProviderFactory implements Provider<ConfigProvider> {

  public static ConfigProviderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ConfigProvider provideConfigProvider() {
    ConfigProvider result = AppModule.INSTANCE.provideConfigProvider();
    return Preconditions.checkNotNull(result);
  }

  @Override
  public ConfigProvider get() {
    return provideConfigProvider();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialised, which the JVM does once, on the first
     * getInstance call.
     */
    private static final ConfigProviderFactory INSTANCE = new ConfigProviderFactory();

    private InstanceHolder() {
    }

    public static ConfigProviderFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
