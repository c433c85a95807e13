package me.com.mitario.ui.helpcenter.descriptive;

import usecase.PostComplainBlockUserUseCase;
import support.PostComplainUseCase;
import Provider;
import javax.inject.Provider;

/**
 * Each get() builds a new DescriptiveViewModel. repositoryProvider supplies PostComplainUseCase
 * and contactProvider supplies PostComplainBlockUserUseCase.
 */
public final class DescriptiveViewModel_Factory implements a_2 {
  private final a_2<PostComplainUseCase> repositoryProvider;

  private final a_2<PostComplainBlockUserUseCase> contactProvider;

  public DescriptiveViewModel_Factory(a_2<PostComplainUseCase> repositoryProvider,
      a_2<PostComplainBlockUserUseCase> contactProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contactProvider = contactProvider;
  }

  @Override
  public DescriptiveViewModel get() {
    // The argument order must match newInstance: the complaint use case first, then the
    // blocked-user one.
    return newInstance(repositoryProvider.get(), contactProvider.get());
  }

  public static DescriptiveViewModel_Factory create(
      a_2<PostComplainUseCase> repositoryProvider,
      a_2<PostComplainBlockUserUseCase> contactProvider) {
    return new DescriptiveViewModel_Factory(repositoryProvider, contactProvider);
  }

  /**
   * This is static so a caller that already holds both use cases can build the view model
   * directly.
   */
  public static DescriptiveViewModel newInstance(PostComplainUseCase repository,
      PostComplainBlockUserUseCase contact) {
    return new DescriptiveViewModel(repository, contact);
  }
}
