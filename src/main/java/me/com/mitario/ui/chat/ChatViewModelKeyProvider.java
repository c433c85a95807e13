/*
 * Provides ChatViewModel's class-name string as a Provider<String>, using one shared instance kept
 * in a nested holder class.
 */
package me.com.mitario.ui.chat;


import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ChatViewModelKeyProvider implements Provider<String> {
  public static ChatViewModelKeyProvider getInstance() {
    // Holder is initialized on the first call here, so INSTANCE is created at that point and then
    // reused.
    return Holder.getInstance();
  }

  public static String getClassName() {
    // The value is a literal held in ChatViewModelModule, so moving or renaming ChatViewModel does
    // not update it. A null value would be rejected here.
    return Preconditions.checkNotNullFromProvides(ChatViewModelModule.ChatViewModelClassName.getClassName());
  }

  @Override
  public String get() {
    return getClassName();
  }

  public static final class Holder {
    private static final ChatViewModelKeyProvider INSTANCE = new ChatViewModelKeyProvider();

    private Holder() {
    }

    public static ChatViewModelKeyProvider getInstance() {
      return INSTANCE;
    }
  }
}
