package me.com.mitario.ui.messages;

import mapping.Mapper;

/**
 * Factory that knows how to construct a {@link MessageViewModel} using
 * constructor-based dependency injection.
 */
public final class MessageViewModelFactory implements pi.a_2 {
  /**
   * Named repositoryProvider but supplies a Mapper.
   */
  private final pi.a_2<Mapper> repositoryProvider;

  public MessageViewModelFactory(pi.a_2<Mapper> repositoryProvider) {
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

  public static MessageViewModelFactory create(pi.a_2<Mapper> repositoryProvider) {
    return new MessageViewModelFactory(repositoryProvider);
  }

  public static MessageViewModel newInstance(Mapper repository) {
    return new MessageViewModel(repository);
  }
}
