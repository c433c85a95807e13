/*
 * Injects the single MoneyFormatter dependency of RemainingAmountWaitingFragment. injectMembers
 * gets a formatter from the stored provider and stores it, through injectRules, in the fragment's
 * mCurrencyRules field.
 */
package me.com.mitario.ui.ride.remaingamount;

import me.com.mitario.domain.rules.MoneyFormatter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class RemainingAmountWaitingFragmentMembersInjector implements MembersInjector<RemainingAmountWaitingFragment> {
    private final Provider<MoneyFormatter> rulesProvider;

    public RemainingAmountWaitingFragmentMembersInjector(Provider<MoneyFormatter> provider) {
        this.rulesProvider = provider;
    }

    public static MembersInjector<RemainingAmountWaitingFragment> create(Provider<MoneyFormatter> provider) {
        return new RemainingAmountWaitingFragmentMembersInjector(provider);
    }

    public static void injectRules(RemainingAmountWaitingFragment remainingAmountWaitingFragment, MoneyFormatter moneyFormatter) {
        remainingAmountWaitingFragment.mCurrencyRules = moneyFormatter;
    }

    /**
     * The provider is asked again on every call, so injecting two fragments makes two get() calls
     * on it.
     */
    public void injectMembers(RemainingAmountWaitingFragment remainingAmountWaitingFragment) {
        injectRules(remainingAmountWaitingFragment, this.rulesProvider.get());
    }
}
