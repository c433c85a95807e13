/*
 * Injection entry point that the component implements for MessagesFragment;
 * HiltMessagesFragment.inject casts to it.
 */
package me.com.mitario.ui.messages;

public interface MessagesFragmentInjector {
  void inject(MessagesFragment fragment);
}
