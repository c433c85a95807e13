/*
 * Declares the single call that injects a HelpCenterFragment's members.
 */
package me.com.mitario.ui.helpcenter;

public interface HelpCenterFragmentInjector {
  void injectHelpCenterFragment(HelpCenterFragment helpCenterFragment);
}
