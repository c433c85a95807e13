/*
 * Returns MessageViewModel's fully qualified class name as a key, from one shared provider
 * instance created on first use.
 */
package me.com.mitario.ui.messages;


import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class MessageViewModelKeyProvider implements Provider {
  @Override
  public String get() {
    return keyName();
  }

  /**
   * Returns the same instance every time; no new provider is built.
   */
  public static MessageViewModelKeyProvider create() {
    return InstanceHolder.instance();
  }

  public static String keyName() {
    // The null check cannot fail, because className returns a constant literal.
    return Preconditions.checkNotNullFromProvides(MessageViewModelHiltModule.ViewModelClassNames.className());
  }

  /** Lazily holds the single shared instance. */
  public static final class InstanceHolder {
    private static final MessageViewModelKeyProvider INSTANCE = new MessageViewModelKeyProvider();

    private InstanceHolder() {
    }

    public static MessageViewModelKeyProvider instance() {
      return INSTANCE;
    }
  }
}
