/*
 * Declares the one call that fills a LoginByPhoneFragment's injected fields.
 */
package me.com.mitario.ui.login;

public interface LoginByPhoneFragmentComponent {
  void inject(LoginByPhoneFragment fragment);
}
