package me.com.mitario.ui.chat;

import pg.d_2;

import pi.a_2;

/**
 * Holds no state, so every caller shares the one instance in Holder.
 */
public final class ChatViewModelKeyProvider implements a_2<String> {
  public static ChatViewModelKeyProvider getInstance() {
    return Holder.getInstance();
  }

  public static String getClassName() {
    return d_2.d(ChatViewModelModule.ChatViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return getClassName();
  }

  public static final class Holder {
    /**
     * Created on the first getInstance() call, when Holder is first initialized.
     */
    private static final ChatViewModelKeyProvider INSTANCE = new ChatViewModelKeyProvider();

    private Holder() {
    }

    public static ChatViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
