/*
 * Builds a ForgetPasswordViewModel from a ForgetPasswordUseCase, either through get(), which
 * fetches the use case from its provider, or through the static newInstance with a ready use case.
 */
package me.com.mitario.ui.forgetpassword;

import forgetpassword.ForgetPasswordUseCase;
import javax.inject.Provider;

public final class ForgetPasswordViewModel_Factory implements Provider<ForgetPasswordViewModel> {
  private final Provider<ForgetPasswordUseCase> dependencyProvider;

  public ForgetPasswordViewModel_Factory(Provider<ForgetPasswordUseCase> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ForgetPasswordViewModel get() {
    // Asks the provider on every call, so each get() returns a new view model.
    return newInstance(dependencyProvider.get());
  }

  public static ForgetPasswordViewModel_Factory create(
      Provider<ForgetPasswordUseCase> dependencyProvider) {
    return new ForgetPasswordViewModel_Factory(dependencyProvider);
  }

  public static ForgetPasswordViewModel newInstance(ForgetPasswordUseCase dependency) {
    return new ForgetPasswordViewModel(dependency);
  }
}
