// Stand-in for the HyperPay/OPPWA mobile SDK's 3-D Secure part (not served): the screen host that
// the 3-D Secure challenge would be shown in.
package com.oppwa.mobile.connect.threeds;

import android.app.Activity;

import qf.l_2;

public final class b_2 {

    private final l_2 activityProvider;

    public b_2(l_2 activityProvider) {
        this.activityProvider = activityProvider;
    }

    public Activity getActivity() {
        return activityProvider.a();
    }
}
