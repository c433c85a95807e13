/*
 * Supplies a Utils object from AppModule.createUtils; the provider holds no state, so
 * InstanceHolder keeps a single instance that create() returns every time.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.com.mitario.utils.Utils;

public final class UtilsProvider implements Provider<Utils> {

  public static UtilsProvider create() {
    return InstanceHolder.getInstance();
  }

  public static Utils provideUtils() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createUtils());
  }

  @Override
  public Utils get() {
    // Delegates to the static method, so both paths share the same null check.
    return provideUtils();
  }

  public static final class InstanceHolder {
    private static final UtilsProvider INSTANCE = new UtilsProvider();

    private InstanceHolder() {}

    public static UtilsProvider getInstance() {
      return INSTANCE;
    }
  }
}
