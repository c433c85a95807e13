/*
 * Supplies a String by asking NetworkModule.createConstantString on each get(), through one
 * shared, field-free instance held in InstanceHolder.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConstantStringProvider implements Provider<String> {

  public static ConstantStringProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideConstantString() {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createConstantString());
  }

  @Override
  public String get() {
    return provideConstantString();
  }

  public static final class InstanceHolder {
    private static final ConstantStringProvider INSTANCE = new ConstantStringProvider();

    private InstanceHolder() {}

    public static ConstantStringProvider getInstance() {
      return INSTANCE;
    }
  }
}
