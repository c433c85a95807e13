/*
 * Holds an area's number formatting and payment switches: rounding mode, separators, the decimal
 * flags, the wallet flag and the ride change limit.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class PaymentRulesData {
	@SerializedName("rounding_mode")
	public String roundingMode;

	@SerializedName("customer_wallet_enabled")
	public boolean customerWalletEnabled = false;

	/**
	 * Both decimal flags default to true and the wallet flag defaults to false, and these values
	 * are kept when the response leaves out the key.
	 */
	@SerializedName("decimal")
	public boolean decimal = true;

	@SerializedName("decimal_separator")
	public String decimalSeparator;

	@SerializedName("thousand_separator")
	public String thousandSeparator;

	@SerializedName("ride_change_limit")
	public double rideChangeLimit;

	@SerializedName("final_value_decimal")
	public boolean finalValueDecimal = true;
}
