// Stand-in for the HyperPay/OPPWA payment server (a billing service, not served): it records the
// checkouts that the SDK stand-in submitted. Every checkout answers unpaid; only a test's own call
// to setPaid marks one paid. A test's call to setThreeDsRequired makes a checkout paid with that
// card need 3-D Secure. The backend stand-in asks it for a checkout's status.
package com.oppwa.mobile.connect.provider;

import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PaymentLedger {

    private static final Set<String> submitted = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> paid = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> threeDsCards = Collections.synchronizedSet(new HashSet<>());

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

    /**
     * For tests only: a checkout paid with this card number needs 3-D Secure (its id is made only
     * when the driver confirms, and the SDK submits it at once).
     */
    public static void setThreeDsRequired(String cardNumber) {
        threeDsCards.add(cardNumber);
    }

    static boolean isThreeDsRequired(String cardNumber) {
        return threeDsCards.contains(cardNumber.replace(" ", ""));
    }

    /** The 3-D Secure page of a checkout; it returns to the payment's result address. */
    static String threeDsPage(String checkoutId, String shopperResultUrl) {
        return "https://acs.test/challenge?checkout=" + checkoutId + "&return=" + Uri.encode(shopperResultUrl);
    }

    /** For tests: forgets every checkout. */
    public static void clear() {
        submitted.clear();
        paid.clear();
        threeDsCards.clear();
    }
}
