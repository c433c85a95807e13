/*
 * Declares the one call that fills a LoginFragmentV2's injected fields.
 */
package me.com.mitario.ui.login;

public interface LoginFragmentV2Component {
  void inject(LoginFragmentV2 fragment);
}
