// Stand-in for the HyperPay/OPPWA SDK's view ids (its R, not served), as the checkout screens in
// app/checkout look them up in the app's layouts.
package resources;

import me.com.mitario.R;

public final class ResourceIds {

    public static final int title = R.id.title;
    public static final int close_button = R.id.close_button;
    public static final int back_button = R.id.back_button;
    public static final int header_layout = R.id.header_layout;
    public static final int BANK_LABEL = R.id.bank_label;
    public static final int BANK_ICON = R.id.bank_icon;

    private ResourceIds() {
    }
}
