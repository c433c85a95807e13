/*
 * Supplies the String from NetworkModule.INSTANCE.provideConstantString, null-checked on each
 * call; it keeps no state, so create() returns one shared instance.
 */
package me.com.mitario.di;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class ConstantStringFactory implements Provider {
  @Override
  public String get() {
    return provideString();
  }

  public static ConstantStringFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideString() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConstantString());
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the JVM first initializes InstanceHolder during a getInstance call.
     */
    private static final ConstantStringFactory INSTANCE = new ConstantStringFactory();

    private InstanceHolder() {}

    public static ConstantStringFactory getInstance() {
      return INSTANCE;
    }
  }
}
