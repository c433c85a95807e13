/*
 * Bank picker whose entries arrive at runtime through the BanksCallback methods. g2 shows the list
 * container, creates a d_2, calls h with N0.z(), and passes this fragment to P. When banks arrive,
 * the map becomes a Bank array, the list is set up and the form shown. On failure the form is
 * shown and U0 hidden without a list. Both callbacks touch views only inside p0().runOnUiThread.
 */
package app.checkout;

import android.os.Bundle;
import android.view.View;

import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.PaymentParams;
import com.oppwa.mobile.connect.payment.bankaccount.BankAccountPaymentParams;
import com.oppwa.mobile.connect.provider.d_2;

import java.util.Map;

import callbacks.BanksCallback;
import resources.StringRes;

public class RemoteBankFragment extends BaseBankFragment implements BanksCallback {
    public d_2 transactionProvider;
    /**
     * Null until onBanksLoaded runs, so setupBankList is only called from there and not from g2.
     */
    public BankListAdapter.Bank[] banks = null;

    @Override
    public PaymentParams M3() {
        return buildPaymentParams();
    }

    @Override
    public void onBanksRequestFailed() {
        p0().runOnUiThread(() -> showFormAfterLoad());
    }

    @Override
    public void onBanksReceived(Map<String, String> banks) {
        p0().runOnUiThread(() -> onBanksLoaded(banks));
    }

    @Override
    public BankListAdapter.Bank[] getBanks() {
        return banks;
    }

    /**
     * The map key becomes the label and the value the code, in the map's iteration order. For
     * example {"Bank A"="X1"} gives one Bank labelled "Bank A" with code "X1".
     */
    public final BankListAdapter.Bank[] toBankArray(Map<String, String> banks) {
        BankListAdapter.Bank[] bankList = new BankListAdapter.Bank[banks.size()];
        int i = 0;
        for (Map.Entry<String, String> e : banks.entrySet()) {
            bankList[i] = new BankListAdapter.Bank(e.getKey(), e.getValue());
            i++;
        }

        return bankList;
    }

    public final PaymentParams buildPaymentParams() {
        PaymentParams paymentParams = null;

        try {
            // Uses z rather than C, as used in BankAccountFragment. If it throws PaymentException,
            // the method returns null.
            paymentParams = BankAccountPaymentParams.z(N0.k(), getSelectedBankCode());
        } catch (PaymentException ignored) { }

        return paymentParams;
    }

    private void onBanksLoaded(Map<String, String> banks) {
        this.banks = toBankArray(banks);

        // The array must be assigned first, because setupBankList builds the adapter from
        // getBanks.
        setupBankList();
        showForm();
    }

    private void showFormAfterLoad() {
        showForm();
        hideProgress();
    }

    @Override
    public void g2(View view, Bundle savedInstanceState) {
        super.g2(view, savedInstanceState);
        N3(StringRes.SELECT_BANK_REMOTE);
        // The list container stays visible while the request is pending. It is replaced by the
        // form once a callback runs.
        showBankList();
        transactionProvider = new d_2(v0(), N0.A());
        transactionProvider.h(N0.z());
        transactionProvider.P(N0.k(), this);
    }
}
