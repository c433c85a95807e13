/*
 * Declares the one call that fills a LoginFragment's injected fields.
 */
package me.com.mitario.ui.login;

public interface LoginFragmentComponent {
  void inject(LoginFragment fragment);
}
