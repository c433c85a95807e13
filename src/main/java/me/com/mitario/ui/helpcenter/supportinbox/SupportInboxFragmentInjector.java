/*
 * Declares the one call a component must offer to fill the injected fields of a
 * SupportInboxFragment.
 */
package me.com.mitario.ui.helpcenter.supportinbox;

public interface SupportInboxFragmentInjector {
    void inject(SupportInboxFragment fragment);
}
