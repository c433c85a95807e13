/*
 * DocumentBaseFragment casts its component to this to inject DocumentFragment.
 */
package me.com.mitario.ui.profile;

public interface DocumentFragmentInjector {
  void injectDocumentFragment(DocumentFragment documentFragment);
}
