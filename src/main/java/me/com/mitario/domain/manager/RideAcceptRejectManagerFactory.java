/*
 * Assembles a RideAcceptRejectManager from seven collaborators: an Android Context, a
 * PositionManager, a ManagerImpl, an AcceptRideUseCase, a MessageManager, a DriverOfferTracker and
 * a TranslationHelper. The constructor and create only store the seven providers, and nothing is
 * resolved until get(). get() pulls one value from each provider and passes them to
 * provideRideAcceptRejectManager, which calls the manager's constructor with no module in between.
 */
package me.com.mitario.domain.manager;

import android.content.Context;

import javax.inject.Provider;
import me.com.mitario.utils.TranslationHelper;
import rideoffer.AcceptRideUseCase;
import rideoffer.ManagerImpl;

public final class RideAcceptRejectManagerFactory implements Provider<RideAcceptRejectManager> {
  /**
   * Supplies the Android Context that becomes the constructor's first argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PositionManager> positionManagerProvider;

  /**
   * Supplies the ManagerImpl that is passed third to the manager's constructor.
   */
  private final Provider<ManagerImpl> rejectRideUseCaseProvider;

  private final Provider<AcceptRideUseCase> acceptRideUseCaseProvider;

  private final Provider<MessageManager> messageManagerProvider;

  /**
   * Supplies the DriverOfferTracker that is passed sixth to the manager's constructor.
   */
  private final Provider<DriverOfferTracker> rideOfferEventsManagerProvider;

  private final Provider<TranslationHelper> translationManagerProvider;

  public RideAcceptRejectManagerFactory(Provider<Context> contextProvider,
      Provider<PositionManager> positionManagerProvider, Provider<ManagerImpl> rejectRideUseCaseProvider,
      Provider<AcceptRideUseCase> acceptRideUseCaseProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DriverOfferTracker> rideOfferEventsManagerProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    this.contextProvider = contextProvider;
    this.positionManagerProvider = positionManagerProvider;
    this.rejectRideUseCaseProvider = rejectRideUseCaseProvider;
    this.acceptRideUseCaseProvider = acceptRideUseCaseProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.rideOfferEventsManagerProvider = rideOfferEventsManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  @Override
  public RideAcceptRejectManager get() {
    // The seven providers are called left to right, in the order of the constructor's parameters.
    // If one of them throws, the ones after it are never asked and no manager is built.
    return provideRideAcceptRejectManager(contextProvider.get(), positionManagerProvider.get(), rejectRideUseCaseProvider.get(), acceptRideUseCaseProvider.get(), messageManagerProvider.get(), rideOfferEventsManagerProvider.get(), translationManagerProvider.get());
  }

  public static RideAcceptRejectManagerFactory create(Provider<Context> contextProvider,
      Provider<PositionManager> positionManagerProvider, Provider<ManagerImpl> rejectRideUseCaseProvider,
      Provider<AcceptRideUseCase> acceptRideUseCaseProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DriverOfferTracker> rideOfferEventsManagerProvider,
      Provider<TranslationHelper> translationManagerProvider) {
    // This only wraps the constructor, so none of the providers is called at creation time.
    return new RideAcceptRejectManagerFactory(contextProvider, positionManagerProvider, rejectRideUseCaseProvider, acceptRideUseCaseProvider, messageManagerProvider, rideOfferEventsManagerProvider, translationManagerProvider);
  }

  /**
   * Each of the seven parameter types is distinct, so passing arguments in the wrong order fails
   * to compile rather than miswiring.
   */
  public static RideAcceptRejectManager provideRideAcceptRejectManager(Context context,
      PositionManager positionManager, ManagerImpl rejectRideUseCase,
      AcceptRideUseCase acceptRideUseCase, MessageManager messageManager,
      DriverOfferTracker rideOfferEventsManager, TranslationHelper translationManager) {
    // A new manager is constructed on every call, so two get() calls never return the same object.
    return new RideAcceptRejectManager(context, positionManager, rejectRideUseCase, acceptRideUseCase, messageManager, rideOfferEventsManager, translationManager);
  }
}
