package me.com.mitario.domain.manager;

import javax.inject.Provider;
import usecase.TimeProviderUseCase;

/**
 * get() constructs a new DriverOfferTracker (RideOfferEventsManager) each time, asking the provider for
 * TimeProviderUseCase on every call.
 */
public final class QueueManagerFactory implements Provider<DriverOfferTracker> {
  private final Provider<TimeProviderUseCase> provider;

  public QueueManagerFactory(Provider<TimeProviderUseCase> provider) {
    this.provider = provider;
  }

  @Override
  public DriverOfferTracker get() {
    return provideQueueManager(provider.get());
  }

  public static QueueManagerFactory create(Provider<TimeProviderUseCase> provider) {
    return new QueueManagerFactory(provider);
  }

  public static DriverOfferTracker provideQueueManager(TimeProviderUseCase timerUseCase) {
    return new DriverOfferTracker(timerUseCase);
  }
}
