/*
 * One param/txt pair in the payment methods list, built by Gson or directly through the
 * two-argument constructor.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodsValueData {
	@SerializedName("param")
	public String param;

	@SerializedName("txt")
	public String txt;

	public PaymentMethodsValueData() {
	}

	public PaymentMethodsValueData(String param, String txt) {
		this.param = param;
		this.txt = txt;
	}
}
