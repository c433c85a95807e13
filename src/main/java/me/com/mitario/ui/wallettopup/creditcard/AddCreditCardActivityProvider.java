/*
 * Adapts a FragmentActivity to the qf.l_2 interface: a() hands back the wrapped activity itself,
 * and b() passes this adapter to qf.k_2.a to get a b_2.
 */
package me.com.mitario.ui.wallettopup.creditcard;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.oppwa.mobile.connect.threeds.b_2;

public final class AddCreditCardActivityProvider implements qf.l_2 {

    public final FragmentActivity fragment;

    public AddCreditCardActivityProvider(FragmentActivity fragment) {
      this.fragment = fragment;
    }

    @Override
    public final Activity a() {
        return fragment;
    }

    @Override
    public b_2 b() {
        return qf.k_2.a(this);
    }
}
