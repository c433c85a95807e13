package me.com.mitario.ui.otp;

/**
 * HiltOtpFragment.inject casts the result of generatedComponent() to this interface, so the component must
 * implement it.
 */
public interface OtpFragmentInjector {
  void inject(OtpFragment fragment);
}
