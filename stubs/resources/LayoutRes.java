// Stand-in for the HyperPay/OPPWA SDK's layout ids (its R, not served): the checkout screens kept in
// app/checkout inflate the plain layouts of the same names in the app's res.
package resources;

import me.com.mitario.R;

public final class LayoutRes {

    public static final int fragment_processing = R.layout.fragment_processing;
    public static final int fragment_three_ds_web = R.layout.fragment_three_ds_web;
    public static final int BANK_ITEM = R.layout.checkout_bank_item;

    private LayoutRes() {
    }
}
