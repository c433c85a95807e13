/*
 * Shows a fixed set of nine entries as the bank choices and turns the chosen entry's code into
 * bank-account payment params. M3 returns those params. The g2 override runs the base setup first,
 * then calls N3 with SELECT_BANK, fills the list and shows the form container instead of the list
 * container.
 */
package app.checkout;

import android.os.Bundle;
import android.view.View;

import com.oppwa.mobile.connect.exception.PaymentException;
import com.oppwa.mobile.connect.payment.PaymentParams;
import com.oppwa.mobile.connect.payment.bankaccount.BankAccountPaymentParams;

import resources.StringRes;

public class BankAccountFragment extends BaseBankFragment {

    @Override
    public PaymentParams M3() {
        return buildPaymentParams();
    }

    @Override
    public BankListAdapter.Bank[] getBanks() {
        // Each entry pairs a label from Z0 for a StringRes constant with a two-letter code.
        // Position 0, "DE", is the one preselected by setupBankList.
        BankListAdapter.Bank[] banks = {
                new BankListAdapter.Bank(Z0(StringRes.GERMANY), "DE"),
                new BankListAdapter.Bank(Z0(StringRes.NETHERLANDS), "NL"),
                new BankListAdapter.Bank(Z0(StringRes.AUSTRIA), "AT"),
                new BankListAdapter.Bank(Z0(StringRes.BELGIUM), "BE"),
                new BankListAdapter.Bank(Z0(StringRes.SWITZERLAND), "CH"),
                new BankListAdapter.Bank(Z0(StringRes.UNITED_KINGDOM), "GB"),
                new BankListAdapter.Bank(Z0(StringRes.SPAIN), "ES"),
                new BankListAdapter.Bank(Z0(StringRes.ITALY), "IT"),
                new BankListAdapter.Bank(Z0(StringRes.POLAND), "PL")
        };
        return banks;
    }

    public final PaymentParams buildPaymentParams() {
        PaymentParams paymentParams = null;
        try {
            // Needs setupBankList to have run, because getSelectedBankCode reads the adapter. If C
            // throws PaymentException, the method returns null.
            paymentParams = BankAccountPaymentParams.C(N0.k(), getSelectedBankCode());
        } catch (PaymentException ignored) { }
        return paymentParams;
    }

    @Override
    public void g2(View view, Bundle savedInstanceState) {
        // The base g2 looks up bankList and both containers, so setupBankList and showForm below
        // would hit null fields if they ran before it.
        super.g2(view, savedInstanceState);
        N3(StringRes.SELECT_BANK);
        setupBankList();
        showForm();
    }
}
