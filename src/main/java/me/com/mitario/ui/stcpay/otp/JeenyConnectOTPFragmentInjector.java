/*
 * Interface that the component is cast to so it can inject JeenyConnectOTPFragment.
 */
package me.com.mitario.ui.stcpay.otp;

public interface JeenyConnectOTPFragmentInjector {
  void inject(JeenyConnectOTPFragment unused);
}
