/*
 * Fills the injected fields of PaymentReceiptFragment. Each injectMembers call takes one value
 * from each of the three providers and writes it through the matching static inject method. Those
 * static methods only assign a field, so they can also be called on their own with values that
 * already exist.
 */
package me.com.mitario.ui.ride.paymentreceipt;

import me.com.mitario.domain.manager.PositionManager;
import me.com.mitario.domain.rules.MoneyFormatter;
import me.com.mitario.utils.TranslationHelper;
import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Holds no state besides the three providers, so a single instance can inject any number of
 * fragments.
 */
public final class PaymentReceiptFragmentMembersInjector implements MembersInjector<PaymentReceiptFragment> {
    private final Provider<MoneyFormatter> rulesProvider;
    private final Provider<PositionManager> positionManagerProvider;
    private final Provider<TranslationHelper> utilsProvider;

    public PaymentReceiptFragmentMembersInjector(Provider<MoneyFormatter> provider, Provider<PositionManager> provider2, Provider<TranslationHelper> provider3) {
        this.rulesProvider = provider;
        this.positionManagerProvider = provider2;
        this.utilsProvider = provider3;
    }

    /**
     * Returns the new injector typed as MembersInjector, so callers depend only on that interface.
     */
    public static MembersInjector<PaymentReceiptFragment> create(Provider<MoneyFormatter> provider, Provider<PositionManager> provider2, Provider<TranslationHelper> provider3) {
        return new PaymentReceiptFragmentMembersInjector(provider, provider2, provider3);
    }

    public static void injectRules(PaymentReceiptFragment paymentReceiptFragment, MoneyFormatter moneyFormatter) {
        paymentReceiptFragment.mCurrencyRules = moneyFormatter;
    }

    public static void injectPositionManager(PaymentReceiptFragment paymentReceiptFragment, PositionManager positionManager) {
        paymentReceiptFragment.positionManager = positionManager;
    }

    public static void injectUtils(PaymentReceiptFragment paymentReceiptFragment, TranslationHelper translationManager) {
        paymentReceiptFragment.translationManager = translationManager;
    }

    /**
     * Fields are set in a fixed order: formatter, then position manager, then translation helper.
     * A provider that returns null has that null stored, since nothing here checks for it.
     */
    public void injectMembers(PaymentReceiptFragment paymentReceiptFragment) {
        injectRules(paymentReceiptFragment, this.rulesProvider.get());
        injectPositionManager(paymentReceiptFragment, this.positionManagerProvider.get());
        injectUtils(paymentReceiptFragment, this.utilsProvider.get());
    }
}
