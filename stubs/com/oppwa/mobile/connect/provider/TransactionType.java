// Stand-in for the HyperPay/OPPWA mobile SDK (not served): how a submitted transaction finishes.
package com.oppwa.mobile.connect.provider;

public enum TransactionType {
    SYNC,
    ASYNC
}
