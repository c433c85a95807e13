package me.com.mitario.ui.forgetpassword;

/**
 * Implemented by the object that h() returns. ForgetPasswordHiltFragment casts to this type and
 * calls it once per fragment instance.
 */
public interface ForgetPasswordFragmentInjector {
  void injectForgetPasswordFragment(ForgetPasswordFragment forgetPasswordFragment);
}
