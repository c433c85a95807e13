/*
 * Declares the single call that injects a DescriptiveFragment's members.
 */
package me.com.mitario.ui.helpcenter.descriptive;

public interface DescriptiveFragmentInjector {
  void injectDescriptiveFragment(DescriptiveFragment descriptiveFragment);
}
