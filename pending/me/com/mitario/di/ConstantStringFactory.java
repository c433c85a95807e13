package me.com.mitario.di;

/**
 * This class has no state, so one shared instance serves every caller.
 */
public final class ConstantStringFactory implements pi.a_2 {
  @Override
  public String get() {
    return provideString();
  }

  public static ConstantStringFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideString() {
    return pg.d_2.d(NetworkModule.INSTANCE.provideConstantString());
  }

  /**
   * The holder class is initialised on the first getInstance() call. INSTANCE is therefore created
   * once, lazily, without explicit locking.
   */
  public static final class InstanceHolder {
    private static final ConstantStringFactory INSTANCE = new ConstantStringFactory();

    private InstanceHolder() {}

    public static ConstantStringFactory getInstance() {
      return INSTANCE;
    }
  }
}
