package me.com.mitario.domain.manager;

import android.content.Context;

import javax.inject.Provider;
import me.com.mitario.utils.TranslationHelper;
import rideoffer.AcceptRideUseCase;
import rideoffer.ManagerImpl;

/**
 * Provider names don't follow their types: firstProvider supplies ManagerImpl, secondProvider
 * AcceptRideUseCase, queueProvider RideOfferEventsManager, preferencesProvider TranslationHelper.
 */
public final class RideAcceptRejectManagerFactory implements Provider<RideAcceptRejectManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<ManagerImpl> firstProvider;

  private final Provider<AcceptRideUseCase> secondProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<DriverOfferTracker> queueProvider;

  private final Provider<TranslationHelper> preferencesProvider;

  public RideAcceptRejectManagerFactory(Provider<Context> contextProvider,
      Provider<PositionManager> positionManagerProvider, Provider<ManagerImpl> firstProvider,
      Provider<AcceptRideUseCase> secondProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DriverOfferTracker> queueProvider,
      Provider<TranslationHelper> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.queueProvider = queueProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RideAcceptRejectManager get() {
    // All seven dependencies are requested on every call, left to right, and a new manager is
    // built each time.
    return provideRideAcceptRejectManager(contextProvider.get(), positionManagerProvider.get(), firstProvider.get(), secondProvider.get(), messageManagerProvider.get(), queueProvider.get(), preferencesProvider.get());
  }

  public static RideAcceptRejectManagerFactory create(Provider<Context> contextProvider,
      Provider<PositionManager> positionManagerProvider, Provider<ManagerImpl> firstProvider,
      Provider<AcceptRideUseCase> secondProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DriverOfferTracker> queueProvider,
      Provider<TranslationHelper> preferencesProvider) {
    return new RideAcceptRejectManagerFactory(contextProvider, positionManagerProvider, firstProvider, secondProvider, messageManagerProvider, queueProvider, preferencesProvider);
  }

  /**
   * Each of the seven parameter types is distinct, so passing arguments in the wrong order fails
   * to compile rather than miswiring; names coordinatorImpl, quotaCache, queueManager and
   * preferenceStore don't match their types.
   */
  public static RideAcceptRejectManager provideRideAcceptRejectManager(Context context,
      PositionManager positionManager, ManagerImpl coordinatorImpl,
      AcceptRideUseCase quotaCache, MessageManager messageManager,
      DriverOfferTracker queueManager, TranslationHelper preferenceStore) {
    return new RideAcceptRejectManager(context, positionManager, coordinatorImpl, quotaCache, messageManager, queueManager, preferenceStore);
  }
}
