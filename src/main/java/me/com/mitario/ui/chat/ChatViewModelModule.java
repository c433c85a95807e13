/*
 * Groups two nested types that cannot be instantiated from outside: a binder whose abstract bind
 * signature relates ChatViewModel to ViewModel, and a holder for ChatViewModel's class-name
 * literal, which ChatViewModelKeyProvider reads.
 */
package me.com.mitario.ui.chat;

import androidx.lifecycle.ViewModel;

public final class ChatViewModelModule {
  public abstract static class ChatViewModelBinder {
    private ChatViewModelBinder(

    ) {
    }

    public abstract ViewModel bind(ChatViewModel vm);
  }

  public static final class ChatViewModelClassName {
    private ChatViewModelClassName() {
    }

    public static String getClassName() {
      return "me.com.mitario.ui.chat.ChatViewModel";
    }
  }

  private ChatViewModelModule(

  ) {
  }
}
