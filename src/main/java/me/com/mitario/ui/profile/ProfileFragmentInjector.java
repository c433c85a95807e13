/*
 * ProfileBaseFragment casts its component to this to inject ProfileFragment.
 */
package me.com.mitario.ui.profile;

public interface ProfileFragmentInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
