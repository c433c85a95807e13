/*
 * Builds a DescriptiveViewModel from two complaint use cases, either through get(), which fetches
 * each one from its provider, or through the static newInstance with ready instances.
 */
package me.com.mitario.ui.helpcenter.descriptive;

import usecase.PostComplainBlockUserUseCase;
import support.PostComplainUseCase;
import javax.inject.Provider;

public final class DescriptiveViewModel_Factory implements Provider {
  /**
   * Supplies the PostComplainUseCase, which is passed first to the view model constructor.
   */
  private final Provider<PostComplainUseCase> repositoryProvider;

  /**
   * Supplies the PostComplainBlockUserUseCase, which is passed second.
   */
  private final Provider<PostComplainBlockUserUseCase> contactProvider;

  public DescriptiveViewModel_Factory(Provider<PostComplainUseCase> repositoryProvider,
      Provider<PostComplainBlockUserUseCase> contactProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contactProvider = contactProvider;
  }

  @Override
  public DescriptiveViewModel get() {
    // Fetches both dependencies on every call, first then second, and returns a new view model
    // each time.
    return newInstance(repositoryProvider.get(), contactProvider.get());
  }

  public static DescriptiveViewModel_Factory create(
      Provider<PostComplainUseCase> repositoryProvider,
      Provider<PostComplainBlockUserUseCase> contactProvider) {
    return new DescriptiveViewModel_Factory(repositoryProvider, contactProvider);
  }

  public static DescriptiveViewModel newInstance(PostComplainUseCase repository,
      PostComplainBlockUserUseCase contact) {
    return new DescriptiveViewModel(repository, contact);
  }
}
