package me.com.mitario.endpoints.taxiposition.data;

import com.google.gson.annotations.SerializedName;

/**
 * JsonData object for a payment method.
 */
public class PaymentMethodData {

	/**
	 * Both fields are filled straight from these JSON keys and stay null when absent.
	 */
	@SerializedName("method")
	public String method;
	@SerializedName("translation")
	public String translation;
}
