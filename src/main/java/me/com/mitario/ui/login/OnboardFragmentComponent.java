/*
 * Declares the one call that fills an OnboardFragment's injected fields.
 */
package me.com.mitario.ui.login;

public interface OnboardFragmentComponent {
  void inject(OnboardFragment fragment);
}
