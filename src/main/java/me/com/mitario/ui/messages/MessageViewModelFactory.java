package me.com.mitario.ui.messages;

import messages.Mapper;
import javax.inject.Provider;

/**
 * Factory that knows how to construct a {@link MessageViewModel} using
 * constructor-based dependency injection.
 */
public final class MessageViewModelFactory implements Provider {
  /**
   * Named repositoryProvider but supplies a Mapper.
   */
  private final Provider<Mapper> repositoryProvider;

  public MessageViewModelFactory(Provider<Mapper> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Creates a MessageViewModel using constructor-based dependency injection.
   */
  @Override
  public MessageViewModel get() {
    // Each call returns a new MessageViewModel built from a freshly read Mapper.
    return newInstance(repositoryProvider.get());
  }

  public static MessageViewModelFactory create(Provider<Mapper> repositoryProvider) {
    return new MessageViewModelFactory(repositoryProvider);
  }

  public static MessageViewModel newInstance(Mapper repository) {
    return new MessageViewModel(repository);
  }
}
