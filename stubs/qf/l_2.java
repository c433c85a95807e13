// Stand-in for the HyperPay/OPPWA mobile SDK's 3-D Secure activity provider type (not served).
package qf;

import android.app.Activity;

import com.oppwa.mobile.connect.threeds.b_2;

public interface l_2 {

    /** The activity to show the 3-D Secure screens in. */
    Activity a();

    b_2 b();
}
