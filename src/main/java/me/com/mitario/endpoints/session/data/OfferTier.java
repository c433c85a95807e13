/*
 * One tier number with its radius from an area's driver offer tier list, built by Gson or
 * directly.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class OfferTier {
	@SerializedName("tier")
	public int tier;

	@SerializedName("radius")
	public int radius;

	public OfferTier() {
	}

	public OfferTier(int tier, int radius) {
		this.tier = tier;
		this.radius = radius;
	}
}
