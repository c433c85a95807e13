/*
 * Declares the one call a component must offer to fill the injected fields of a HomeFragment.
 */
package me.com.mitario.ui.home;

public interface HomeFragmentInjector {
    void inject(HomeFragment fragment);
}
