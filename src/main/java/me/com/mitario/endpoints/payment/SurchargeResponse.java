/*
 * Gson model of the surcharge reply; both doubles stay 0.0 when their key is missing.
 */
package me.com.mitario.endpoints.payment;

import com.google.gson.annotations.SerializedName;

public class SurchargeResponse {
    @SerializedName("surcharge")
    public double surcharge;
    @SerializedName("amount_vat")
    public double amountVat;
}
