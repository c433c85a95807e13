/*
 * Middle layer of a session error body, holding the object under "messages".
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class ErrorData {
	@SerializedName("messages")
	public ErrorMessagesData messages;
}
