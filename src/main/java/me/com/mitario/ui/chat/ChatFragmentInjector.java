package me.com.mitario.ui.chat;

/**
 * Implemented by the object generatedComponent() returns; ChatFragmentHiltBase casts to it once per fragment.
 */
public interface ChatFragmentInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
