/*
 * Supplies the String returned by NetworkModule.createString, a separate source from
 * ConstantStringProvider's createConstantString, through one shared, field-free instance kept in
 * InstanceHolder.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringProvider implements Provider<String> {

  public static StringProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideString() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createString());
  }

  @Override
  public String get() {
    return provideString();
  }

  public static final class InstanceHolder {
    private static final StringProvider INSTANCE = new StringProvider();

    private InstanceHolder() {}

    public static StringProvider getInstance() {
      return INSTANCE;
    }
  }
}
