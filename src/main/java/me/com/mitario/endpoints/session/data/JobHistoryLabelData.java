/*
 * One param/txt pair from an area's job history label list, built by Gson or directly through the
 * two-argument constructor.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class JobHistoryLabelData {
	@SerializedName("param")
	public String param;

	@SerializedName("txt")
	public String txt;

	public JobHistoryLabelData() {
	}

	public JobHistoryLabelData(String param, String txt) {
		this.param = param;
		this.txt = txt;
	}
}
