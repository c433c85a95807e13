/*
 * Supplies the string key for STCPayEnterMobileViewModel by reading the class name from the
 * module's holder.
 */
package me.com.mitario.ui.stcpay.entermobile;


import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class STCPayEnterMobileViewModelKeyProvider implements Provider {
  public static STCPayEnterMobileViewModelKeyProvider create() {
    // Every call returns the same instance kept in SingletonHolder. The JVM creates it on first
    // use of that class.
    return SingletonHolder.instance();
  }

  public static String viewModelKey() {
    // checkNotNullFromProvides throws if the holder ever returns null.
    return Preconditions.checkNotNullFromProvides(STCPayEnterMobileViewModelModule.ViewModelClassNameHolder.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }

  public static final class SingletonHolder {
    private static final STCPayEnterMobileViewModelKeyProvider INSTANCE = new STCPayEnterMobileViewModelKeyProvider();

    private SingletonHolder() {
    }

    public static STCPayEnterMobileViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }
}
