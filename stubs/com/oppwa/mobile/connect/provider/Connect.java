// Stand-in for the HyperPay/OPPWA mobile SDK (not served): the server mode a provider talks to.
package com.oppwa.mobile.connect.provider;

public final class Connect {

    private Connect() {
    }

    public enum ProviderMode {
        TEST,
        LIVE
    }
}
