/*
 * Holds the driver's billing type, balance, alert limit and info link from the session response,
 * and is Serializable for Java serialization.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillingData implements Serializable {
	/**
	 * Fixed at 0 so that serialized copies stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 0L;

	@SerializedName("type")
	public String type;

	@SerializedName("balance")
	public double balance;

	@SerializedName("alert_limit")
	public double alertLimit;

	@SerializedName("url_more_info")
	public String urlMoreInfo;
}
