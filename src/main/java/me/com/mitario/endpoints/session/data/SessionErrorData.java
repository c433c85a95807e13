/*
 * Outer shape of a session error body, which nests error, then messages, then the detail fields.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class SessionErrorData {
	@SerializedName("error")
	public ErrorData error;
}
