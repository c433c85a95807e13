package me.com.mitario.ui.forgetpassword;

/**
 * Implemented by the object that generatedComponent() returns. ForgetPasswordHiltFragment casts to this type and
 * calls it once per fragment instance.
 */
public interface ForgetPasswordFragmentInjector {
  void injectForgetPasswordFragment(ForgetPasswordFragment forgetPasswordFragment);
}
