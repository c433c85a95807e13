package me.com.mitario;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import me.com.mitario.di.AppComponent;

/**
 * Base of DriverApplication. It holds the application's singleton component as its component
 * manager, so activities, fragments and services reach the component through the application.
 */
public abstract class BaseDriverApplication extends EasyApp
    implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return AppComponent.builder()
                  .applicationContextModule(new ApplicationContextModule(BaseDriverApplication.this))
                  .build();
            }
          });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injects the application's fields before the subclass's onCreate body runs.
   */
  @CallSuper
  @Override
  public void onCreate() {
    injectOnce();
    super.onCreate();
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      // The component is created here, on first use, and fills the application's fields.
      ((DriverApplicationInjector) generatedComponent())
          .injectDriverApplication(UnsafeCasts.<DriverApplication>unsafeCast(this));
    }
  }
}
