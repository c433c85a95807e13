/*
 * Extra area settings, where only the text under "bulletin_board" is mapped.
 */
package me.com.mitario.endpoints.session.data;

import com.google.gson.annotations.SerializedName;

public class ExtraData {
	@SerializedName("bulletin_board")
	public String bulletinBoard;
}
