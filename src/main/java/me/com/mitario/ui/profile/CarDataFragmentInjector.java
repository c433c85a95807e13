/*
 * CarDataBaseFragment casts its component to this to inject CarDataFragment.
 */
package me.com.mitario.ui.profile;

public interface CarDataFragmentInjector {
  void injectCarDataFragment(CarDataFragment carDataFragment);
}
