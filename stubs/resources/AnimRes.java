// Stand-in for the HyperPay/OPPWA SDK's animation ids (its R, not served): the checkout screens'
// slide animations, plain translations in the app's res.
package resources;

import me.com.mitario.R;

public final class AnimRes {

    public static final int SLIDE_IN = R.anim.checkout_slide_in;
    public static final int SLIDE_OUT = R.anim.checkout_slide_out;

    private AnimRes() {
    }
}
