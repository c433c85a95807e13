package me.com.mitario.ui.ride.remaingamount;

/**
 * injectOnce casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface RemainingAmountWaitingFragmentInjector {
    void inject(RemainingAmountWaitingFragment remainingAmountWaitingFragment);
}
