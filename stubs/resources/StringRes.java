// Stand-in for the HyperPay/OPPWA SDK's string ids (its R, not served): the checkout screens in
// app/checkout show the app's strings of the same names.
package resources;

import me.com.mitario.R;

public final class StringRes {

    public static final int processing_title = R.string.processing_title;
    public static final int three_ds_title = R.string.three_ds_title;

    private StringRes() {
    }
}
