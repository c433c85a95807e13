/*
 * Declares one method taking an UpdateProfileFragment to inject.
 */
package me.com.mitario.ui.profile;

public interface UpdateProfileFragmentInjector {
  void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment);
}
