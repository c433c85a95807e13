/*
 * Interface that the component is cast to so it can inject STCPayEnterMobileFragment.
 */
package me.com.mitario.ui.stcpay.entermobile;

public interface STCPayEnterMobileFragmentInjector {
  void inject(STCPayEnterMobileFragment unused);
}
