/*
 * Shared base for fragments that let the user pick one entry from a bank ListView, with subclasses
 * supplying the entries through getBanks. The g2 override finds the list and two containers in the
 * inflated layout, so subclasses must call super.g2 before using them. setupBankList builds the
 * adapter and preselects index 0. Taps on a row move that selection, and getSelectedBankCode reads
 * the code at it. showBankList and showForm switch which of the two containers is visible.
 */
package app.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.oppwa.mobile.connect.checkout.dialog.q_2;

import resources.LayoutRes;
import resources.ResourceIds;

/**
 * Базовый фрагмент для методов оплаты с выбором банка из списка.
 */
public abstract class BaseBankFragment extends q_2 {
    /**
     * Stays null until setupBankList runs. A new adapter replaces it on every call.
     */
    public BankListAdapter adapter;
    public ListView bankList;
    public RelativeLayout formContainer;
    public RelativeLayout listContainer;

    public abstract BankListAdapter.Bank[] getBanks();

    @Override
    public View L1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.BANK_FRAGMENT, container, false);
    }

    /**
     * Requires setupBankList to have run with a non-empty array. The selected index indexes the
     * list's items directly, so index 0 yields the first Bank's code.
     */
    public String getSelectedBankCode() {
        int selectedIndex = adapter.getSelectedIndex();
        BankListAdapter.Bank bank = (BankListAdapter.Bank) bankList.getItemAtPosition(selectedIndex);
        return bank.code;
    }

    public void showBankList() {
        listContainer.setVisibility(View.VISIBLE);
        formContainer.setVisibility(View.GONE);
    }

    public void hideProgress() {
        U0.setVisibility(View.GONE);
    }

    public void setupBankList() {
        adapter = new BankListAdapter(v0(), getBanks());

        bankList.setAdapter(adapter);
        // Item taps only update the stored selection. No other handler is attached.
        bankList.setOnItemClickListener((adapterView, view, i, l) -> onBankSelected(adapterView, view, i, l));

        // Setting index 0 before any tap means a bank code is always available, even if the user
        // never touches the list.
        adapter.setSelectedIndex(0);
    }

    public void showForm() {
        listContainer.setVisibility(View.GONE);
        formContainer.setVisibility(View.VISIBLE);
    }

    private void onBankSelected(AdapterView<?> adapterView, View view, int i, long l) {
        adapter.setSelectedIndex(i);
        // Redrawing the rows moves the marker icon to the tapped row. Without it the old row keeps
        // showing as selected.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void g2(View view, Bundle savedInstanceState) {
        super.g2(view, savedInstanceState);

        bankList = (ListView) view.findViewById(ResourceIds.BANK_LIST);
        formContainer = (RelativeLayout) view.findViewById(ResourceIds.FORM_CONTAINER);
        listContainer = (RelativeLayout) view.findViewById(ResourceIds.LIST_CONTAINER);
    }
}
