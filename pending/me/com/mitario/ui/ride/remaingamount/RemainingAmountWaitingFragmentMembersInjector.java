package me.com.mitario.ui.ride.remaingamount;

import me.com.mitario.domain.rules.MoneyFormatter;

/**
 * Sets only currencyRules on RemainingAmountWaitingFragment. Each injectMembers call invokes get()
 * once.
 */
public final class RemainingAmountWaitingFragmentMembersInjector implements fg.a_2<RemainingAmountWaitingFragment> {
    private final pi.a_2<MoneyFormatter> rulesProvider;

    public RemainingAmountWaitingFragmentMembersInjector(pi.a_2<MoneyFormatter> provider) {
        this.rulesProvider = provider;
    }

    public static fg.a_2<RemainingAmountWaitingFragment> create(pi.a_2<MoneyFormatter> provider) {
        return new RemainingAmountWaitingFragmentMembersInjector(provider);
    }

    /**
     * Named after the provider field, but it writes currencyRules.
     */
    public static void injectRules(RemainingAmountWaitingFragment remainingAmountWaitingFragment, MoneyFormatter moneyFormatter) {
        remainingAmountWaitingFragment.currencyRules = moneyFormatter;
    }

    /**
     * Untyped entry point. Any other type throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((RemainingAmountWaitingFragment) instance);
    }

    public void injectMembers(RemainingAmountWaitingFragment remainingAmountWaitingFragment) {
        injectRules(remainingAmountWaitingFragment, this.rulesProvider.get());
    }
}
