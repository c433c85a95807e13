/*
 * Sets the timeProviderUseCase field on a TimeChangeReceiver that already exists. injectMembers
 * fetches one use case from the provider per call and hands it to the static
 * injectTimeProviderUseCase. Other code can call that static method directly with a value it
 * already holds.
 */
package me.com.mitario.service;

import javax.inject.Provider;
import dagger.MembersInjector;

import usecase.TimeProviderUseCase;

public final class TimeChangeReceiverMembersInjector
    implements MembersInjector<TimeChangeReceiver> {
  private final Provider<TimeProviderUseCase> timeProviderUseCaseProvider;

  public TimeChangeReceiverMembersInjector(Provider<TimeProviderUseCase> timeProviderUseCaseProvider) {
    this.timeProviderUseCaseProvider = timeProviderUseCaseProvider;
  }

  @Override
  public void injectMembers(TimeChangeReceiver instance) {
    injectTimeProviderUseCase(instance, timeProviderUseCaseProvider.get());
  }

  public static MembersInjector<TimeChangeReceiver> create(
      Provider<TimeProviderUseCase> timeProviderUseCaseProvider) {
    return new TimeChangeReceiverMembersInjector(timeProviderUseCaseProvider);
  }

  public static void injectTimeProviderUseCase(TimeChangeReceiver instance,
      TimeProviderUseCase timeProviderUseCase) {
    // A direct field write, so the receiver's field must be reachable from this package.
    instance.timeProviderUseCase = timeProviderUseCase;
  }
}
