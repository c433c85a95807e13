/*
 * Supplies the string key for STCPayOTViewModel by reading the class name from the module's
 * holder.
 */
package me.com.mitario.ui.stcpay.otp;


import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class STCPayOTViewModelKeyProvider implements Provider<String> {
  public static STCPayOTViewModelKeyProvider create() {
    // Returns the one shared instance from SingletonHolder, which is created when that holder
    // class is first used.
    return SingletonHolder.instance();
  }

  public static String viewModelKey() {
    // checkNotNullFromProvides fails the call if the holder returns null.
    return Preconditions.checkNotNullFromProvides(STCPayOTViewModelModule.ViewModelClassNameHolder.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }

  public static final class SingletonHolder {
    private static final STCPayOTViewModelKeyProvider INSTANCE = new STCPayOTViewModelKeyProvider();

    private SingletonHolder() {
    }

    public static STCPayOTViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }
}
