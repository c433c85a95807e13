// Stand-in for the HyperPay/OPPWA mobile SDK's 3-D Secure helper (not served).
package qf;

import com.oppwa.mobile.connect.threeds.b_2;

public final class k_2 {

    private k_2() {
    }

    /** Wraps an activity provider as the 3-D Secure screen host. */
    public static b_2 a(l_2 activityProvider) {
        return new b_2(activityProvider);
    }
}
