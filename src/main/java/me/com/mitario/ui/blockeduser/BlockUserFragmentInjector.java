/*
 * Declares the one method a component exposes to fill a BlockUserFragment's injected fields.
 */
package me.com.mitario.ui.blockeduser;

public interface BlockUserFragmentInjector {
  void injectBlockUserFragment(BlockUserFragment blockUserFragment);
}
