/*
 * Declares one method taking a SearchDataFragment to inject.
 */
package me.com.mitario.ui.profile;

public interface SearchDataFragmentInjector {
  void injectSearchDataFragment(SearchDataFragment searchDataFragment);
}
