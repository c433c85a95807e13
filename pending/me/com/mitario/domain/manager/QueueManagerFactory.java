package me.com.mitario.domain.manager;

import javax.inject.Provider;
import usecase.TimeProviderUseCase;

/**
 * get() constructs a new RideOfferEventsManager each time, asking the provider for
 * TimeProviderUseCase on every call.
 */
public final class QueueManagerFactory implements Provider<RideOfferEventsManager> {
  private final Provider<TimeProviderUseCase> provider;

  public QueueManagerFactory(Provider<TimeProviderUseCase> provider) {
    this.provider = provider;
  }

  @Override
  public RideOfferEventsManager get() {
    return provideQueueManager(provider.get());
  }

  public static QueueManagerFactory create(Provider<TimeProviderUseCase> provider) {
    return new QueueManagerFactory(provider);
  }

  public static RideOfferEventsManager provideQueueManager(TimeProviderUseCase timerUseCase) {
    return new RideOfferEventsManager(timerUseCase);
  }
}
