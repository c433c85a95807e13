// Stand-in for the HyperPay/OPPWA payment server (a billing service, not served): it records the
// checkouts that the SDK stand-in submitted. Every checkout answers unpaid; only a test's own call
// to setPaid marks one paid. The backend stand-in asks it for a checkout's status.
package com.oppwa.mobile.connect.provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PaymentLedger {

    private static final Set<String> submitted = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> paid = Collections.synchronizedSet(new HashSet<>());

    private PaymentLedger() {
    }

    static void submit(String checkoutId) {
        submitted.add(checkoutId);
    }

    public static boolean isSubmitted(String checkoutId) {
        return submitted.contains(checkoutId);
    }

    /** For tests only: marks a checkout (or a saved card's registration id) paid. */
    public static void setPaid(String id) {
        paid.add(id);
    }

    public static boolean isPaid(String id) {
        return paid.contains(id);
    }

    /** For tests: forgets every checkout. */
    public static void clear() {
        submitted.clear();
        paid.clear();
    }
}
