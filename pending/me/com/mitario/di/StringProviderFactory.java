package me.com.mitario.di;

/**
 * Supplies the String from NetworkModule.getBaseUrl. It has no inputs, so a single shared factory
 * is used.
 */
public final class StringProviderFactory implements pi.a_2<String> {
  @Override
  public String get() {
    return provideString();
  }

  public static StringProviderFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /** Proxies {@link NetworkModule#getBaseUrl()}. */
  public static String provideString() {
    return pg.d_2.d(NetworkModule.instance.getBaseUrl());
  }

  public static final class InstanceHolder {
    private static final StringProviderFactory instance = new StringProviderFactory();

    private InstanceHolder() {}

    public static StringProviderFactory getInstance() {
      return instance;
    }
  }
}
