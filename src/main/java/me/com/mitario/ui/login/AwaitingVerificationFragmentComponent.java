/*
 * Declares the one call that fills an AwaitingVerificationFragment's injected fields.
 */
package me.com.mitario.ui.login;

public interface AwaitingVerificationFragmentComponent {
  void inject(AwaitingVerificationFragment fragment);
}
