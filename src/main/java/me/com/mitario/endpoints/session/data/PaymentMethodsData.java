/*
 * Wraps the "values" list of payment method entries. The list starts empty, so a missing key
 * leaves it empty rather than null.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsData {
	@SerializedName("values")
	public List<PaymentMethodsValueData> values = new ArrayList<>();
}
