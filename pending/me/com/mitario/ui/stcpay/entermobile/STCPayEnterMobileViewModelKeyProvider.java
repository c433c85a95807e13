package me.com.mitario.ui.stcpay.entermobile;

import pg.d_2;

import pi.a_2;

public final class STCPayEnterMobileViewModelKeyProvider implements a_2 {
  public static STCPayEnterMobileViewModelKeyProvider create() {
    // Always hands back the one shared instance.
    return SingletonHolder.instance();
  }

  public static String viewModelKey() {
    // The key is built from the class-name string in the module, not from the class object.
    return d_2.d(STCPayEnterMobileViewModelModule.ViewModelClassNameHolder.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }

  public static final class SingletonHolder {
    /**
     * The holder delays creating the instance until create() first touches it.
     */
    private static final STCPayEnterMobileViewModelKeyProvider INSTANCE = new STCPayEnterMobileViewModelKeyProvider();

    private SingletonHolder() {
    }

    public static STCPayEnterMobileViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }
}
