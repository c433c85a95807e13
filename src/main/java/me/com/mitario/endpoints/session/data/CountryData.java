/*
 * Holds the name and acronym of an area's country, filled by Gson through the empty constructor.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class CountryData {
	@SerializedName("name")
	public String name;

	@SerializedName("acronym")
	public String acronym;

	public CountryData() {
	}
}
