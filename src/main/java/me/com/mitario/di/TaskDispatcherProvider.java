/*
 * Supplies a DateConverter from AppModule.provideDateConverter, needing no inputs, so a single
 * stateless instance in InstanceHolder serves every create() call.
 */
package me.com.mitario.di;

import dagger.internal.Preconditions;
import converter.DateConverter;
import javax.inject.Provider;

public final class TaskDispatcherProvider implements Provider<DateConverter> {

  public static TaskDispatcherProvider create() {
    return InstanceHolder.getInstance();
  }

  public static DateConverter provideTaskExecutor() {
    // Each call reaches the module again; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDateConverter());
  }

  @Override
  public DateConverter get() {
    return provideTaskExecutor();
  }

  public static final class InstanceHolder {
    private static final TaskDispatcherProvider INSTANCE = new TaskDispatcherProvider();

    private InstanceHolder() {}

    public static TaskDispatcherProvider getInstance() {
      return INSTANCE;
    }
  }
}
